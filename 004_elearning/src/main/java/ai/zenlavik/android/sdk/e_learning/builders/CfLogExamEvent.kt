/*
 * Collects exam event fields through chained setters, checks them in build(), and if they pass,
 * wraps them in an ExamObject and hands it to CFSetup().track under the e-learning content block
 * name and the Exam event type. Checks run in a fixed order: exam id, action presence, whether the
 * action names an ExamAction entry, then Submit needs a duration and Result needs both a score and
 * a pass flag. Each failed check is reported through ExceptionManager.
 */
package ai.zenlavik.android.sdk.e_learning.builders

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ExamObject
import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.event_types.ExamAction
import ai.zenlavik.android.sdk.e_learning.utils.ELearningConstants

class CfLogExamEvent {
    data class Builder(
        var examIdValue: String? = null,
        var actionValue: String? = null,
        var durationValue: Int? = null,
        var scoreValue: Float? = null,
        var isPassedValue: Boolean? = null,
        private var meta: Any? = null,
        private var isUpdateImmediately: Boolean = CoreConstants.updateImmediately
    ) {
        fun setExamId(examId: String) = apply { this.examIdValue = examId }
        /**
         * Stores the enum's string form, so both overloads feed the same string comparison used in
         * build().
         */
        fun setExamAction(action: ExamAction) = apply { this.actionValue = action.toString() }
        fun setExamAction(action: String) = apply { this.actionValue = action }
        fun setDuration(duration: Int?) = apply { this.durationValue = duration }
        fun setScore(score: Float?) = apply { this.scoreValue = score }
        fun isPassed(isPassed : Boolean?) = apply { this.isPassedValue = isPassed }
        fun setMeta(meta: Any?) = apply { this.meta = meta }
        fun updateImmediately(updateImmediately : Boolean) = apply { this.isUpdateImmediately = updateImmediately }

        /**
         * apply makes build() return this builder, not an event. Each call that passes the checks
         * tracks another event.
         */
        fun build() = apply {
            when {
                examIdValue.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(
                    ELearnEventType.Exam.toString(),
                    "exam_id"
                )

                actionValue.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(
                    ELearnEventType.Exam.toString(),
                    ExamAction::class.java.simpleName
                )

                // Reached only when actionValue is non-empty, so the !! here cannot hit null.
                !CoreConstants.enumContainsString<ExamAction>(actionValue!!) -> ExceptionManager.throwEnumException(
                    ELearnEventType.Exam.toString(),
                    ExamAction::class.java.simpleName
                )

                // when stops at the first matching branch. For example, a Result with neither
                // score nor pass flag reports only the missing score.
                actionValue == ExamAction.Submit.toString() && durationValue == null -> ExceptionManager.throwIsRequiredException(
                    ELearnEventType.Exam.toString(),
                    "duration_value"
                )

                actionValue == ExamAction.Result.toString() && scoreValue == null -> ExceptionManager.throwIsRequiredException(
                    ELearnEventType.Exam.toString(),
                    "score"
                )

                actionValue == ExamAction.Result.toString() && isPassedValue == null -> ExceptionManager.throwIsRequiredException(
                    ELearnEventType.Exam.toString(),
                    "is_passed"
                )

                else -> {
                    // Duration, score, pass flag and meta may still be null here, for example the
                    // score on a Submit.
                    val examObject = ExamObject(
                        examIdValue!!,
                        actionValue!!,
                        durationValue,
                        scoreValue,
                        isPassedValue,
                        meta
                    )

                    CFSetup().track(
                        ELearningConstants.contentBlockName,
                        ELearnEventType.Exam.toString(),
                        examObject, isUpdateImmediately
                    )
                }
            }
        }
    }
}
