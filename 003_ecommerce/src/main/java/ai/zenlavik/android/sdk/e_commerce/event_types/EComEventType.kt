/*
 * Lists the kinds of e-commerce event, and each one prints through toString as its snake_case
 * label.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class EComEventType(private val value: String) {

    Item("item"),
    Delivery("delivery"),
    Checkout("checkout"),
    Cart("cart"),
    CancelCheckout("cancel_checkout"),
    ItemReport("item_report"),
    ItemVerification("item_verification"),
    ItemRequest("item_request");

    /**
     * Overriding toString makes string templates and concatenation give the label, for example
     * cancel_checkout, instead of the constant name CancelCheckout.
     */
    override fun toString(): String {
        return value
    }
}
