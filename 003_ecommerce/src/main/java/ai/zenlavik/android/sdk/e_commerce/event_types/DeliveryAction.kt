/*
 * Delivery steps whose toString returns the stored lowercase string, so Dispatch prints as
 * dispatch.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class DeliveryAction(private val value: String) {

    Schedule("schedule"),
    Update("update"),
    Dispatch("dispatch"),
    Delivered("delivered");

    override fun toString(): String {
        return value
    }
}
