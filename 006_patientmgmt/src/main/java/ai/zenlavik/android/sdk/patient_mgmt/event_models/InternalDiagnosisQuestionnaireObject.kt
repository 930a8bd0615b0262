/*
 * Groups a questionnaire's question items and outcome items under a type, sub type and category,
 * as one Gson-mapped object for JSON.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * Type, subType and category must be given; both lists default to empty, so an object built
 * without them holds no items rather than null.
 */
data class InternalDiagnosisQuestionnaireObject(
    @SerializedName("type") var type: String,
    @SerializedName("sub_type") var subType: String,
    @SerializedName("category") var category: String,
    @SerializedName("question_list") var questionList: List<InternalDiagnosisQuestionItem> = listOf(),
    @SerializedName("outcome_list") var outcomeList: List<InternalDiagnosisOutcomeItem> = listOf(),
    @SerializedName("remarks") var remarks: String? = ""
)
