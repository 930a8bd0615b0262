/*
 * Builds and checks a question event: chained setters fill a Builder, and build() verifies the
 * question id, the action, the exam id, that the action matches a QuestionAction, and that an
 * answer action carries an answer id, in that order. Only when all pass does it put the values
 * into a QuestionObject and pass it to CFSetup.track as a Question event, using the builder's
 * update flag. The first failing check is reported through ExceptionManager and tracking is
 * skipped.
 */
package ai.zenlavik.android.sdk.e_learning.builders

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.QuestionObject
import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.event_types.QuestionAction
import ai.zenlavik.android.sdk.e_learning.utils.ELearningConstants

class CfLogQuestionEvent {
    /**
     * Each setter returns this Builder through apply so calls chain; isUpdateImmediately defaults
     * to CoreConstants.updateImmediately when the Builder is created.
     */
    data class Builder(
        var questionIdValue: String? = null,
        var examIdValue: String? = null,
        var actionValue: String? = null,
        var answerIdValue: String? = null,
        private var meta: Any? = null,
        private var isUpdateImmediately: Boolean = CoreConstants.updateImmediately
    ) {
        fun setQuestionId(questionId: String) = apply { this.questionIdValue = questionId }

        fun setExamId(examId: String) = apply { this.examIdValue = examId }

        /**
         * Stores the constant's toString(), so the enum match in build() always accepts a value
         * set this way.
         */
        fun setQuestionAction(action: QuestionAction) = apply { this.actionValue = action.toString() }

        /**
         * @param action
         * value should be one of [QuestionAction]
         */
        fun setQuestionAction(action: String?) = apply { this.actionValue = action }

        /**
         * Nullable because build() requires an answer id only for the answer action; for other
         * actions a null is passed on to QuestionObject.
         */
        fun setAnswerId(answerId: String?) = apply { this.answerIdValue = answerId }

        fun setMeta(meta: Any?) = apply { this.meta = meta }

        fun updateImmediately(updateImmediately: Boolean) = apply { this.isUpdateImmediately = updateImmediately }

        /**
         * Returns this Builder, not an event; tracking is a side effect. The action is checked
         * before the exam id, so a builder missing both reports the action first.
         */
        fun build() = apply {
            // Locals let the null-or-empty checks smart-cast these values to String.
            val questionId = questionIdValue
            val examId = examIdValue
            val action = actionValue

            if (questionId.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(ELearnEventType.Question.toString(), "question_id")
                return@apply
            }
            if (action.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ELearnEventType.Question.toString(),
                    QuestionAction::class.java.simpleName
                )
                return@apply
            }

            if (examId.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(ELearnEventType.Question.toString(), "exam_id")
                return@apply
            }

            // Exact string equality against each constant's toString(); a string that no
            // constant's toString() yields fails here even though it passed the presence check.
            val hasEnum = QuestionAction.values().any { it.toString() == action }
            if (!hasEnum) {
                ExceptionManager.throwEnumException(
                    ELearnEventType.Question.toString(),
                    QuestionAction::class.java.simpleName
                )
                return@apply
            }

            // Runs after the enum check, so it only sees valid actions; for example,
            // setQuestionAction(QuestionAction.Answer) with no setAnswerId call, or with
            // setAnswerId(""), is rejected here.
            if (action == QuestionAction.Answer.toString() && answerIdValue.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(ELearnEventType.Question.toString(), "answer_id")
                return@apply
            }

            // answerIdValue may be null for actions other than the answer action, and meta may be
            // null.
            val questionObject = QuestionObject(
                id = questionId,
                examId = examId,
                action = action,
                answerId = answerIdValue,
                meta = meta
            )

            // tracking event
            CFSetup().track(
                ELearningConstants.contentBlockName,
                eventType = ELearnEventType.Question.toString(),
                logObject = questionObject,
                updateImmediately = isUpdateImmediately
            )
        }
    }
}
