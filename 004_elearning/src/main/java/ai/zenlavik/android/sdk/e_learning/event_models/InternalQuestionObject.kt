package ai.zenlavik.android.sdk.e_learning.event_models

import com.google.gson.annotations.SerializedName

/**
 * examId is required and is sent as "exam_id", linking every question to its exam.
 */
data class InternalQuestionObject(
    @SerializedName("id")
    var id: String,  // id of the question in an exam
    @SerializedName("exam_id")
    var examId: String, // id of the exam to which this question belongs
    @SerializedName("action")
    var action: String,  // action to be track
    @SerializedName("answer_id")
    var answerId: String? = null, // answer the user answered / submitted
    @SerializedName("meta")
    var meta: Any? = null  // any other details that user wants to attach
)
