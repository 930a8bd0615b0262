/*
 * Hands a payments event type and its payload to the setup interface's SDK tracking call, with
 * optional immediate-update and event-time values.
 */
package ai.zenlavik.android.sdk.payments

import ai.zenlavik.android.sdk.payments.event_types.PaymentsEventType
import ai.zenlavik.android.sdk.payments.interactor.CFPaymentsSetupInterfaceImpl

object CFPaymentsEvent {

    /**
     * Each access builds a new instance; nothing is cached between calls.
     */
    private val setupInterface: CFPaymentsSetupInterfaceImpl
        get() = CFPaymentsSetupInterfaceImpl()

    fun logIngest(
        eventType: PaymentsEventType,
        logObject: Any,
        isUpdateImmediately: Boolean? = null,
        eventTime: Long? = null
    ) {
        setupInterface.trackSDKEvent(eventType, logObject, isUpdateImmediately, eventTime)
    }

}
