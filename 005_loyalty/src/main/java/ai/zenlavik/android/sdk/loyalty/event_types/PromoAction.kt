package ai.zenlavik.android.sdk.loyalty.event_types

enum class PromoAction(private val value: String) {

    /**
     * View a promo
     */
    View("view"),

    /**
     * Apply a promo
     */
    Apply("apply"),

    /**
     * User performed an unspecified action
     */
    Other("other");

    /**
     * Yields the lowercase wire value rather than the Kotlin constant name.
     */
    override fun toString(): String {
        return value
    }
}
