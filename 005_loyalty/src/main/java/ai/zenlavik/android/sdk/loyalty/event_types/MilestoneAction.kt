/*
 * Lists milestone actions; each constant's toString yields its lowercase string rather than the
 * constant name.
 */
package ai.zenlavik.android.sdk.loyalty.event_types

enum class MilestoneAction(private val value: String) {
    /**
     * Milestone was completed
     */
    Achieved("achieved"),

    /**
     * Other
     */
    Other("other");

    override fun toString(): String {
        return value
    }
}
