/*
 * Forwards e-learning events to the core tracker under the e-learning content block, after
 * converting the caller's object into its internal form. trackSDKEvent does nothing while the core
 * pause flag is set. Otherwise validateELearnEvent picks a validator by event type, and its
 * result, possibly null, becomes the logged object.
 */
package ai.zenlavik.android.sdk.e_learning.interactor

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.validators.ELearnEventValidator

class CFELearnSetupInterfaceImpl : CFELearnSetupInterface {
    override fun trackSDKEvent(
        eventType: ELearnEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    ) {
        // The pause flag is read on each call, so events sent while paused are dropped here rather
        // than held back.
        if (!CoreConstants.pauseSDK) {
            // A null isUpdateImmediately falls back to the core default, and a null eventTime
            // becomes 0 before reaching track.
            CFSetup().track(
                contentBlockName = ContentBlock.ELearning.toString(),
                eventType = eventType.toString(),
                logObject = validateELearnEvent(
                    eventType,
                    logObject
                ),
                updateImmediately = isUpdateImmediately
                    ?: CoreConstants.updateImmediately,
                eventTime = eventTime ?: 0
            )
        }
    }

    fun validateELearnEvent(eventType: ELearnEventType, logObject: Any): Any? =
        when (eventType) {
            ELearnEventType.Module -> {
                ELearnEventValidator.validateModuleObject(logObject)
            }
            ELearnEventType.Exam -> {
                ELearnEventValidator.validateExamObject(logObject)
            }
            ELearnEventType.Question -> {
                ELearnEventValidator.validateQuestionObject(logObject)
            }
            // Other has no validator, so track receives a null log object instead of an exception.
            ELearnEventType.Other -> {
                println("Unknown event or object type")
                null
            }
        }
}
