/*
 * Offers one static entry point that hands each e-learning event, its payload, optional
 * immediate-update flag and optional time, unchanged to a setup interface's trackSDKEvent.
 */
package ai.zenlavik.android.sdk.e_learning

import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.interactor.CFELearnSetupInterface
import ai.zenlavik.android.sdk.e_learning.interactor.CFELearnSetupInterfaceImpl

object CFELearnEvent {

    /**
     * A new implementation is built on every call.
     */
    private fun getSetupInterface(): CFELearnSetupInterface = CFELearnSetupInterfaceImpl()

    fun logIngest(
        eventType: ELearnEventType, logObject: Any, isUpdateImmediately: Boolean? = null, eventTime: Long? = null
    ) {
        this.getSetupInterface().trackSDKEvent(eventType, logObject, isUpdateImmediately, eventTime)
    }
}
