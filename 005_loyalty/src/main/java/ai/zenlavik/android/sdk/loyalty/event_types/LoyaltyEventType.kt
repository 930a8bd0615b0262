package ai.zenlavik.android.sdk.loyalty.event_types

enum class LoyaltyEventType(private val value: String) {
    /**
     * Track a user's [Level]
     */
    Level("level"),


    /**
     * Track a user's [Milestone]
     */
    Milestone("milestone"),

    /**
     * Track a user's [Promo]
     */
    Promo("promo"),

    /**
     * Track a user's [Survey]
     */
    Survey("survey"),

    /**
     * Track a user's [Reward]
     */
    Reward("reward");

    /**
     * The lowercase wire value, not the constant name, is what track receives as the event type.
     */
    override fun toString(): String {
        return value
    }
}
