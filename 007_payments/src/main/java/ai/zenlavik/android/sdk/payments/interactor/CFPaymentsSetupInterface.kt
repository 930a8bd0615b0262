/*
 * Contract for handing one payments event and its payload over to the tracking layer.
 */
package ai.zenlavik.android.sdk.payments.interactor

import ai.zenlavik.android.sdk.payments.event_types.PaymentsEventType

interface CFPaymentsSetupInterface {
    fun trackSDKEvent(
        eventType: PaymentsEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    )
}
