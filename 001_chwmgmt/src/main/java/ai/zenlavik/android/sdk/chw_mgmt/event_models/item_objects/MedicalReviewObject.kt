/*
 * Groups everything from one medical review under a single id. It holds lists of diagnosis
 * results, patient statuses, review summaries and lifestyle answers, plus clinical notes, optional
 * pregnancy details and the next review time. Gson maps each field to its JSON key.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only id is required, and every list starts empty. Notes and remarks default to empty strings,
 * next_medical_review to 0 and pregnancy_details to null.
 */
data class MedicalReviewObject(
        @SerializedName("id")
        var id: String,
        @SerializedName("diagnosis_results_list")
        var diagnosis_results_list: ArrayList<DiagnosisItem> = arrayListOf(),
        @SerializedName("patient_status_list")
        var patient_status_list: ArrayList<PatientStatusItem> = arrayListOf(),
        @SerializedName("clinical_notes")
        var clinical_notes: String = "",
        @SerializedName("review_summary_list")
        var review_summary_list: ArrayList<MedicalReviewSummaryObject> = arrayListOf(),
        @SerializedName("next_medical_review")
        var next_medical_review: Long = 0,
        @SerializedName("pregnancy_details")
        var pregnancy_details: PregnancyDetailObject? = null,
        @SerializedName("lifestyle_assessment_list")
        var lifestyle_assessment_list: ArrayList<DiagnosisQuestionItem> = arrayListOf(),
        @SerializedName("remarks")
        var remarks: String = ""
)
