/*
 * Copies public module, exam and question event objects field by field into their internal
 * counterparts, whose Gson annotations set the serialized keys such as is_passed and exam_id.
 */
package ai.zenlavik.android.sdk.e_learning.event_models

import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ExamObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ModuleObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.QuestionObject

object ELearnEventMappers {

    fun mapModuleEventToInternalModuleEvent(logObject: ModuleObject): InternalModuleObject {
        // Arguments are positional, so their order must follow the constructor: id, progress,
        // action, meta.
        return InternalModuleObject(
            logObject.id,
            logObject.progress,
            logObject.action,
            logObject.meta
        )
    }

    fun mapExamEventToInternalExamEvent(logObject: ExamObject): InternalExamObject {
        return InternalExamObject(
            logObject.id,
            logObject.action,
            logObject.duration,
            logObject.score,
            logObject.isPassed,
            logObject.meta
        )
    }

    fun mapQuestionEventToInternalQuestionEvent(logObject: QuestionObject): InternalQuestionObject {
        // examId carries over so each question stays tied to its exam; answerId and meta may be
        // null.
        return InternalQuestionObject(
            logObject.id,
            logObject.examId,
            logObject.action,
            logObject.answerId,
            logObject.meta
        )
    }
}
