package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.QuestionType

/**
 * DiagnosisQuestionItem details
 *
 * @property type Type of Question
 * @property question [String] question title
 * @property reply reply given by patient to question
 * @property score score of the question
 * @property fullScore maximum score for the question
 * @property remarks Any remarks for question
 * @property section (Optional) Any section details if required
 */
data class DiagnosisQuestionItem(
    var type: QuestionType,
    var question: String = "",
    var reply: String = "",
    var score: Float? = null,
    var fullScore: Float? = null,
    var remarks: String? = "",
    var section: String? = ""
)
