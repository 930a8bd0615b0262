/*
 * Lists screen kinds, each tied to a lowercase string that toString returns, with None standing
 * for the empty string; fromValue maps a string back to its constant.
 */
package ai.zenlavik.android.sdk.core.nudge.event_types

enum class NudgeScreenType(
    private val value: String
){
    None(""),
    Home("home"),
    Search("search"),
    Product("product"),
    Cart("cart"),
    Checkout("checkout"),
    Reminder("reminder"),
    Favorite("favorite"),
    Other("other"),
    ;

    override fun toString(): String{
        return value
    }

    internal companion object{
        /**
         * Scans the constants in declaration order with an exact comparison, so matching is
         * case-sensitive: "cart" gives Cart, "Cart" gives null and "" gives None.
         */
        fun fromValue(value: String): NudgeScreenType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
