package ai.zenlavik.android.sdk.loyalty.event_types

enum class PromoType(private val value: String) {

    /**
     * Promo applied to cart directly
     */
    AddToCart("add_to_cart"),

    /**
     * Promo applied as coupon
     */
    Coupon("coupon"),

    /**
     * Promo applied in any other way
     */
    Other("other");

    /**
     * Returns the snake_case value, e.g. AddToCart becomes add_to_cart.
     */
    override fun toString(): String {
        return value
    }
}
