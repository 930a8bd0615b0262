/*
 * Converts public deferred payment and payment method objects into their internal
 * Gson-serializable forms. Method and action become strings through toString(), currency through
 * its name, and the rest, including meta, passes across unchanged.
 */
package ai.zenlavik.android.sdk.payments.event_models

import ai.zenlavik.android.sdk.payments.event_models.event_objects.DeferredPaymentObject
import ai.zenlavik.android.sdk.payments.event_models.event_objects.PaymentMethodObject

object PaymentsEventMappers {

    fun mapDeferredPaymentEventToInternalDeferredPaymentEvent(
        logObject: DeferredPaymentObject
    ): InternalDeferredPaymentObject {
        // Arguments are positional and must follow the constructor order; swapping two String or
        // two Double arguments would still compile but put values under the wrong keys.
        return InternalDeferredPaymentObject(
            logObject.paymentId,
            logObject.orderId,
            logObject.method.toString(),
            logObject.action.toString(),
            logObject.accountBalance,
            logObject.paymentAmount,
            logObject.currency.name,
            logObject.isSuccessful,
            logObject.meta
        )
    }

    fun mapPaymentMethodEventToInternalPaymentMethodEvent(
        logObject: PaymentMethodObject
    ): InternalPaymentMethodObject {
        // The same order rule holds here, with no balance or success flag to pass.
        return InternalPaymentMethodObject(
            logObject.paymentId,
            logObject.orderId,
            logObject.method.toString(),
            logObject.action.toString(),
            logObject.paymentAmount,
            logObject.currency.name,
            logObject.meta
        )
    }

}
