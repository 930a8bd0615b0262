/*
 * Holds one questionnaire question with its reply and an optional score out of a full score,
 * mapped to snake_case JSON keys by Gson.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only type must be given; question and reply default to empty, both scores to null, and remarks
 * and section to empty though nullable.
 */
data class InternalDiagnosisQuestionItem(
    @SerializedName("type") var type: String,
    @SerializedName("question") var question: String = "",
    @SerializedName("reply") var reply: String = "",
    @SerializedName("score") var score: Float? = null,
    @SerializedName("full_score") var fullScore: Float? = null,
    @SerializedName("remarks") var remarks: String? = "",
    @SerializedName("section") var section: String? = ""
)
