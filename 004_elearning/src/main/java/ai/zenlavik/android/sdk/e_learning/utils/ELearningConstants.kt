/*
 * Checks module, exam and question objects field by field; each validator is a when chain that
 * stops at the first failing branch. A failure is passed to ExceptionManager with the event type's
 * lowercase name and the field's name, and the validator returns whatever that call returns. Only
 * an object passing every branch reaches true directly. Action strings are tested for presence,
 * then for membership in their action enum, and only then compared to specific actions to decide
 * which extra fields are required.
 */
package ai.zenlavik.android.sdk.e_learning.utils

import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ExamObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ModuleObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.QuestionObject
import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.event_types.ExamAction
import ai.zenlavik.android.sdk.e_learning.event_types.ModuleLogAction
import ai.zenlavik.android.sdk.e_learning.event_types.QuestionAction

/**
 * Holds no state of its own; each validator only reads the object it is given.
 */
internal object ELearningConstants {
    const val contentBlockName = "e-learning"

    /**
     * The checks of CfLogModuleEvent.Builder, in the same order. Only the first failing one is
     * reported, and its ExceptionManager result is returned; true only when all pass.
     */
    fun isValidModuleEvent(logObject: ModuleObject): Boolean {
        // An empty id is reported even when the action is also empty or invalid, so errors surface
        // one at a time.
        return when {
            logObject.id.isEmpty() -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Module.toString(),
                "module_id"
            )

            logObject.action.isEmpty() -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Module.toString(),
                ModuleLogAction::class.java.simpleName
            )

            // Reached only with a non-empty action, so an empty string is reported as required
            // rather than as a bad enum value.
            !CoreConstants.enumContainsString<ModuleLogAction>(logObject.action) -> ExceptionManager.throwEnumException(
                ELearnEventType.Module.toString(),
                ModuleLogAction::class.java.simpleName
            )

            else -> true
        }
    }

    /**
     * The checks of CfLogExamEvent.Builder, in the same order: duration is required for Submit,
     * score and isPassed for Result.
     */
    fun isValidExamEvent(logObject: ExamObject): Boolean {
        // Start and Other actions need only id and action; Submit and Result add their own
        // required fields below.
        return when {
            logObject.id.isEmpty() -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Exam.toString(),
                "exam_id"
            )

            logObject.action.isEmpty() -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Exam.toString(),
                ExamAction::class.java.simpleName
            )

            !CoreConstants.enumContainsString<ExamAction>(logObject.action) -> ExceptionManager.throwEnumException(
                ELearnEventType.Exam.toString(),
                ExamAction::class.java.simpleName
            )

            // The action is compared to the enum's toString, so only the exact lowercase form
            // triggers this; a zero duration passes, and only null fails.
            logObject.action == ExamAction.Submit.toString() && logObject.duration == null -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Exam.toString(),
                "duration_value"
            )

            // For a Result with both score and isPassed null, only score is reported, since this
            // branch comes first.
            logObject.action == ExamAction.Result.toString() && logObject.score == null -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Exam.toString(),
                "score"
            )

            // A false isPassed passes; only null counts as missing.
            logObject.action == ExamAction.Result.toString() && logObject.isPassed == null -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Exam.toString(),
                "is_passed"
            )

            else -> true
        }
    }

    /**
     * The checks of CfLogQuestionEvent.Builder, in the same order: question id, action, exam id,
     * action value, then the answer id that only the Answer action needs.
     */
    fun isValidQuestionEvent(logObject: QuestionObject): Boolean {
        // Unlike the exam check, exam id is tested before the action's enum membership.
        return when {
            logObject.id.isEmpty() -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Question.toString(),
                "question_id"
            )

            logObject.action.isEmpty() -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Question.toString(),
                QuestionAction::class.java.simpleName
            )

            // Because this comes before the enum check, an empty exam id masks an invalid action.
            logObject.examId.isEmpty() -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Question.toString(),
                "exam_id"
            )

            !CoreConstants.enumContainsString<QuestionAction>(logObject.action) -> ExceptionManager.throwEnumException(
                ELearnEventType.Question.toString(),
                QuestionAction::class.java.simpleName
            )

            // isNullOrEmpty treats a null and an empty answer id alike; Skip and Other accept
            // either.
            logObject.action == QuestionAction.Answer.toString() && logObject.answerId.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(
                ELearnEventType.Question.toString(),
                "answer_id"
            )

            else -> true
        }
    }
}
