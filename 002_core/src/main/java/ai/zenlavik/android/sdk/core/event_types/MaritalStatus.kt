/*
 * Marital status choices carrying lowercase strings that toString returns, so Married gives
 * "married" rather than its constant name.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class MaritalStatus(private val value: String) {
    Single("single"),
    Married("married"),
    Widowed("widowed"),
    Divorced("divorced"),
    Separated("separated"),
    Other("other"),
    UnDisclosed("undisclosed"),
    ;

    override fun toString(): String = value
}
