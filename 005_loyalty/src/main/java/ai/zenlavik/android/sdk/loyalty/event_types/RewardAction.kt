package ai.zenlavik.android.sdk.loyalty.event_types

enum class RewardAction(private val value: String) {

    /**
     * View the Reward
     */
    View("view"),

    /**
     * Add the Reward to the user's account
     */
    Add("add"),

    /**
     * Redeem a Reward
     */
    Redeem("redeem"),

    /**
     * User performed an unspecified action
     */
    Other("other");

    /**
     * Returns the stored lowercase value, so Redeem prints as redeem.
     */
    override fun toString(): String {
        return value
    }
}
