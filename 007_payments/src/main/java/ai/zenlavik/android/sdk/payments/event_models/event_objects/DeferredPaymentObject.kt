/*
 * Carries one deferred payment event: its identifiers, method, action, amount, currency, the
 * account balance and whether the payment succeeded.
 */
package ai.zenlavik.android.sdk.payments.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.payments.event_types.PaymentAction
import ai.zenlavik.android.sdk.payments.event_types.PaymentMethod

data class DeferredPaymentObject(
    var paymentId: String,
    var orderId: String,
    var method: PaymentMethod,
    var action: PaymentAction,
    var accountBalance: Double,
    var paymentAmount: Double,
    var currency: CurrencyCode,
    var isSuccessful: Boolean,
    var meta: Any? = null
)
