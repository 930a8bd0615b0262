/*
 * Maps nudge definition kinds to lowercase string keys, which toString returns in place of the
 * constant name.
 */
package ai.zenlavik.android.sdk.core.nudge.event_types

internal enum class NudgeDefinitionType(
    private val value: String
){
    // ________________________________________________________________________________
    // Definitions
    //
    Message("message"),
    InAppComponent("in_app_component"),
    ;

    override fun toString(): String{
        return value
    }
}
