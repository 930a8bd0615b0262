/*
 * Maps nudge template kinds to the lowercase string keys that toString returns.
 */
package ai.zenlavik.android.sdk.core.nudge.event_types

internal enum class NudgeTemplateType(
    private val value: String
){
    ItemPair("item_pair"),
    Traits("traits"),
    ;

    override fun toString(): String{
        return value
    }
}
