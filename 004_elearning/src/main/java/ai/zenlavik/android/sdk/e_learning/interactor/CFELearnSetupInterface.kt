/*
 * Declares the single entry point for reporting e-learning events, with optional flush and
 * timestamp overrides.
 */
package ai.zenlavik.android.sdk.e_learning.interactor

import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType

interface CFELearnSetupInterface {
    fun trackSDKEvent(
        eventType: ELearnEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    )
}
