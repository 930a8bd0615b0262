/*
 * Gender choices; toString gives the stored string, so UnDisclosed prints "undisclosed".
 */
package ai.zenlavik.android.sdk.core.event_types

enum class UserGender(private val value: String) {
    Male("male"),
    Female("female"),
    Other("other"),
    UnDisclosed("undisclosed"),
    ;

    override fun toString(): String = value
}
