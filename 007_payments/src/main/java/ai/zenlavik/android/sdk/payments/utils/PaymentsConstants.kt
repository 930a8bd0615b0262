/*
 * Checks payments payloads before they are tracked. Each function runs its checks in a fixed
 * order: empty payment_id, empty order_id, method, action, then currency. The first failing check
 * returns whatever ExceptionManager yields for the event type and the field or enum name. When
 * every check passes, the function returns true. The two functions differ only in the payload type
 * they take and the event type they report.
 */
package ai.zenlavik.android.sdk.payments.utils

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.payments.event_models.event_objects.DeferredPaymentObject
import ai.zenlavik.android.sdk.payments.event_models.event_objects.PaymentMethodObject
import ai.zenlavik.android.sdk.payments.event_types.PaymentAction
import ai.zenlavik.android.sdk.payments.event_types.PaymentMethod
import ai.zenlavik.android.sdk.payments.event_types.PaymentsEventType

internal object PaymentsConstants {

    fun isValidDeferredPaymentsEvent(logObject: DeferredPaymentObject): Boolean {

        return when {
            // Only emptiness is tested here, so an id made of spaces passes.
            logObject.paymentId.isEmpty() -> ExceptionManager.throwIsRequiredException(
                PaymentsEventType.DeferredPayment.toString(),
                "payment_id"
            )

            logObject.orderId.isEmpty() -> ExceptionManager.throwIsRequiredException(
                PaymentsEventType.DeferredPayment.toString(),
                "order_id"
            )

            // Method and action are passed as their toString value, so CashOnDelivery is checked
            // as "cod"; currency below is passed by its constant name instead.
            !CoreConstants.enumContainsString<PaymentMethod>(logObject.method.toString()) -> ExceptionManager.throwEnumException(
                PaymentsEventType.DeferredPayment.toString(),
                PaymentMethod::class.java.simpleName
            )

            !CoreConstants.enumContainsString<PaymentAction>(logObject.action.toString()) -> ExceptionManager.throwEnumException(
                PaymentsEventType.DeferredPayment.toString(),
                PaymentAction::class.java.simpleName
            )

            // The enum name reported here is a fixed string, not a class simpleName as in the two
            // checks above.
            !CoreConstants.enumContains<CurrencyCode>(logObject.currency.name) -> ExceptionManager.throwEnumException(
                PaymentsEventType.DeferredPayment.toString(),
                "CurrencyCode"
            )

            else -> true
        }
    }

    /**
     * Runs the same ordered checks as isValidDeferredPaymentsEvent but reports failures under
     * payment_method; an object with both ids empty reports only payment_id.
     */
    fun isValidPaymentMethodEvent(logObject: PaymentMethodObject): Boolean {

        return when {
            logObject.paymentId.isEmpty() -> ExceptionManager.throwIsRequiredException(
                PaymentsEventType.PaymentMethod.toString(),
                "payment_id"
            )

            logObject.orderId.isEmpty() -> ExceptionManager.throwIsRequiredException(
                PaymentsEventType.PaymentMethod.toString(),
                "order_id"
            )

            !CoreConstants.enumContainsString<PaymentMethod>(logObject.method.toString()) -> ExceptionManager.throwEnumException(
                PaymentsEventType.PaymentMethod.toString(),
                PaymentMethod::class.java.simpleName
            )

            !CoreConstants.enumContainsString<PaymentAction>(logObject.action.toString()) -> ExceptionManager.throwEnumException(
                PaymentsEventType.PaymentMethod.toString(),
                PaymentAction::class.java.simpleName
            )

            !CoreConstants.enumContains<CurrencyCode>(logObject.currency.name) -> ExceptionManager.throwEnumException(
                PaymentsEventType.PaymentMethod.toString(),
                "CurrencyCode"
            )

            else -> true
        }
    }
}
