/*
 * Maps each payment action to the lowercase string that toString returns for event payloads.
 */
package ai.zenlavik.android.sdk.payments.event_types

enum class PaymentAction(private val value: String) {

    PaymentProcessed("payment_processed"),
    View("view"),
    Add("add"),
    Remove("remove"),
    Update("update"),
    Select("select"),
    Other("other");

    override fun toString(): String {
        return value
    }
}
