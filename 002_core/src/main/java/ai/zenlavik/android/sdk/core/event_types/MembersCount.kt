/*
 * Member count buckets; toString yields the stored string rather than the constant name.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class MembersCount(private val value: String) {
    None("none"),
    One("1"),
    Two("2"),
    Three("3"),
    Four("4"),
    /**
     * Five and above share one value, "5_or_more".
     */
    FiveOrMore("5_or_more"),
    Undisclosed("undisclosed"),
    ;

    override fun toString(): String = value
}
