/*
 * Modes of fulfilment, whose toString returns the lowercase string delivery or pickup.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class ShopMode(private val value: String) {

    Delivery("delivery"),
    Pickup("pickup");

    override fun toString(): String {
        return value
    }
}
