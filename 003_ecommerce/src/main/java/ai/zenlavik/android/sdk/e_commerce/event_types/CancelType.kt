/*
 * Names what a cancel event targets, and toString yields the lowercase string cart or order.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class CancelType(private val value: String) {

    Cart("cart"),
    Order("order");

    override fun toString(): String {
        return value
    }
}
