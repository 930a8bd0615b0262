/*
 * Lists the module log actions; toString returns each constant's lowercase form, matching its
 * constructor value.
 */
package ai.zenlavik.android.sdk.e_learning.event_types

enum class ModuleLogAction(private val value: String) {
    View("view"),
    Other("other");

    override fun toString(): String {
        return when (this) {
            View -> "view"
            Other -> "other"
        }
    }
}
