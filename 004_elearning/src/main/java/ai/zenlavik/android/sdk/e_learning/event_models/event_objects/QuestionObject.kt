/*
 * Describes one question event for Gson, linking it to its exam through examId.
 */
package ai.zenlavik.android.sdk.e_learning.event_models.event_objects

import com.google.gson.annotations.SerializedName

/**
 * Id, examId and action are required; answerId and meta default to null.
 */
data class QuestionObject(
    @SerializedName("id")               var id: String,
    @SerializedName("exam_id")          var examId: String,
    @SerializedName("action")           var action: String,
    @SerializedName("answer_id")        var answerId: String? = null,
    @SerializedName("meta")             var meta: Any? = null
)
