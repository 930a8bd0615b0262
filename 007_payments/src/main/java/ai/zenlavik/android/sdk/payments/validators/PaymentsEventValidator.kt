/*
 * Checks untyped payment log objects and converts accepted ones into internal event objects. Each
 * method checks the runtime type first and reports a mismatch to ExceptionManager, passing the
 * event type name and the expected class name. A correctly typed object then goes through a
 * PaymentsConstants field check, and only then to a PaymentsEventMappers conversion. A null result
 * means the object was rejected.
 */
package ai.zenlavik.android.sdk.payments.validators

import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.payments.event_models.InternalDeferredPaymentObject
import ai.zenlavik.android.sdk.payments.event_models.InternalPaymentMethodObject
import ai.zenlavik.android.sdk.payments.event_models.PaymentsEventMappers
import ai.zenlavik.android.sdk.payments.event_models.event_objects.DeferredPaymentObject
import ai.zenlavik.android.sdk.payments.event_models.event_objects.PaymentMethodObject
import ai.zenlavik.android.sdk.payments.event_types.PaymentsEventType
import ai.zenlavik.android.sdk.payments.utils.PaymentsConstants

object PaymentsEventValidator {
    fun validateDeferredPaymentEvent(
        logObject: Any,
    ): InternalDeferredPaymentObject? {
        // After this check, a smart cast lets logObject be passed below as DeferredPaymentObject.
        if (logObject !is DeferredPaymentObject) {
            ExceptionManager.throwInvalidException(
                PaymentsEventType.DeferredPayment.toString(),
                DeferredPaymentObject::class.java.simpleName
            )
            // Reached only if the reporting call returns instead of throwing.
            return null
        }
        // An object of the right type that fails the field check yields null with no report.
        return if (PaymentsConstants.isValidDeferredPaymentsEvent(logObject)) {
            PaymentsEventMappers.mapDeferredPaymentEventToInternalDeferredPaymentEvent(logObject)
        } else null
    }

    fun validatePaymentMethodEvent(
        logObject: Any
    ): InternalPaymentMethodObject? {
        if (logObject !is PaymentMethodObject) {
            ExceptionManager.throwInvalidException(
                PaymentsEventType.PaymentMethod.toString(),
                PaymentMethodObject::class.java.simpleName
            )
            return null
        }
        // As with deferred payments, a failed field check returns null silently.
        return if (PaymentsConstants.isValidPaymentMethodEvent(logObject)) {
            PaymentsEventMappers.mapPaymentMethodEventToInternalPaymentMethodEvent(
                logObject,
            )
        } else null
    }
}
