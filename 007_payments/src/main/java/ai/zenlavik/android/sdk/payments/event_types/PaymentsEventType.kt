/*
 * Names the two payments event types; toString gives their lowercase identifiers.
 */
package ai.zenlavik.android.sdk.payments.event_types

enum class PaymentsEventType(private val value: String) {

    DeferredPayment("deferred_payment"),
    PaymentMethod("payment_method");

    override fun toString(): String {
        return value
    }
}
