/*
 * Sends payments events to the core tracker. It stops at once while the SDK is paused; otherwise
 * it validates the payload by event type, fills in defaults for missing options and calls
 * CFSetup().track under the Payments content block.
 */
package ai.zenlavik.android.sdk.payments.interactor

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.payments.event_types.PaymentsEventType
import ai.zenlavik.android.sdk.payments.validators.PaymentsEventValidator

internal class CFPaymentsSetupInterfaceImpl : CFPaymentsSetupInterface {
    override fun trackSDKEvent(
        eventType: PaymentsEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    ) {
        // A paused SDK drops the event before any validation or tracking takes place.
        if (CoreConstants.pauseSDK)
            return

        CFSetup()
            .track(
                contentBlockName = ContentBlock.Payments.toString(),
                eventType = eventType.toString(),
                logObject = validatePaymentsEvent(eventType, logObject),
                updateImmediately = isUpdateImmediately
                    ?: CoreConstants.updateImmediately,
                eventTime = eventTime ?: 0L
            )
    }

    /**
     * The when has no else branch, so a new PaymentsEventType value will not compile until it gets
     * a validator branch here.
     */
    fun validatePaymentsEvent(
        eventType: PaymentsEventType,
        logObject: Any
    ): Any? {
        return when (eventType) {
            PaymentsEventType.DeferredPayment ->
                PaymentsEventValidator.validateDeferredPaymentEvent(logObject)
            PaymentsEventType.PaymentMethod ->
                PaymentsEventValidator.validatePaymentMethodEvent(logObject)
        }
    }
}
