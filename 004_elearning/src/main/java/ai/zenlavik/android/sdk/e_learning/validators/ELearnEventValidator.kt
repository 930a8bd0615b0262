/*
 * Checks that a logged object has the class expected for its event type, then maps it to the
 * matching internal model. Each method follows the same path. A wrong class is reported through
 * ExceptionManager, and an object failing its ELearningConstants check yields null. An object that
 * passes is converted by ELearnEventMappers.
 */
package ai.zenlavik.android.sdk.e_learning.validators

import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.e_learning.event_models.ELearnEventMappers
import ai.zenlavik.android.sdk.e_learning.event_models.InternalExamObject
import ai.zenlavik.android.sdk.e_learning.event_models.InternalModuleObject
import ai.zenlavik.android.sdk.e_learning.event_models.InternalQuestionObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ExamObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ModuleObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.QuestionObject
import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.utils.ELearningConstants

object ELearnEventValidator {

    /**
     * Example: a QuestionObject passed here fails the type check and is reported under the Module
     * event name, with ModuleObject as the expected class.
     */
    fun validateModuleObject(logObject: Any): InternalModuleObject? {
        if (logObject !is ModuleObject) {
            // If this call returns instead of throwing, control reaches the final return null.
            ExceptionManager.throwInvalidException(
                "${ELearnEventType.Module}",
                ModuleObject::class.java.simpleName
            )
        } else {
            // Only objects passing isValidModuleEvent are mapped. A failing one yields null, which
            // trackSDKEvent still passes on to track.
            return if (ELearningConstants.isValidModuleEvent(logObject)) {
                ELearnEventMappers.mapModuleEventToInternalModuleEvent(logObject)
            } else {
                null
            }
        }
        return null
    }

    fun validateExamObject(logObject: Any): InternalExamObject? {
        if (logObject !is ExamObject) {
            ExceptionManager.throwInvalidException(
                "${ELearnEventType.Exam}",
                ExamObject::class.java.simpleName
            )
        } else {
            // Same rule as for modules: a failed exam check gives null, not an error.
            return if (ELearningConstants.isValidExamEvent(logObject)) {
                ELearnEventMappers.mapExamEventToInternalExamEvent(logObject)
            } else {
                null
            }
        }
        return null
    }

    fun validateQuestionObject(logObject: Any): InternalQuestionObject? {
        if (logObject !is QuestionObject) {
            ExceptionManager.throwInvalidException(
                "${ELearnEventType.Question}",
                QuestionObject::class.java.simpleName
            )
        } else {
            // A failed question check also returns null silently, so callers cannot tell it apart
            // from a reported type mismatch.
            return if (ELearningConstants.isValidQuestionEvent(logObject)) {
                ELearnEventMappers.mapQuestionEventToInternalQuestionEvent(logObject)
            } else {
                null
            }
        }
        return null
    }

}
