/*
 * Holds one payment event's identifiers, method, action, amount and currency, plus an optional
 * free-form meta value.
 */
package ai.zenlavik.android.sdk.payments.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.payments.event_types.PaymentAction
import ai.zenlavik.android.sdk.payments.event_types.PaymentMethod

/**
 * Unlike DeferredPaymentObject it has no balance or success field, and every property is var, so
 * it can change after construction.
 */
data class PaymentMethodObject(
    var paymentId: String,
    var orderId: String,
    var method: PaymentMethod,
    var action: PaymentAction,
    var paymentAmount: Double,
    var currency: CurrencyCode,
    var meta: Any? = null
)
