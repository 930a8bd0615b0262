package ai.zenlavik.android.sdk.loyalty.event_types

enum class RedeemType(private val value: String) {

    /**
     * Reward redeemed as cash
     */
    Cash("cash"),

    /**
     * Reward redeemed as airtime
     */
    Airtime("airtime"),

    /**
     * Reward redeemed in any other way
     */
    Other("other");

    /**
     * Output uses the lowercase value string, so renaming a constant leaves it unchanged.
     */
    override fun toString(): String {
        return value
    }
}
