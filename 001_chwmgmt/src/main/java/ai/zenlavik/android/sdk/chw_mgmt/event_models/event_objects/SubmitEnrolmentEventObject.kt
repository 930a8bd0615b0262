/*
 * Holds one enrolment submission as a Gson-mapped object. It carries three required strings
 * (patient id, site id, action), then lists of diagnosis, patient status, questionnaire and
 * treatment plan items, an optional pregnancy detail and an untyped meta value. The vitals,
 * diagnosis values and diagnosis results lists all use the same DiagnosisItem type.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisQuestionnaireObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PatientStatusItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PregnancyDetailObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.TreatmentPlanItem

import com.google.gson.annotations.SerializedName

data class SubmitEnrolmentEventObject(
    @SerializedName("patient_id") var patient_id: String,
    @SerializedName("site_id") var site_id: String,
    @SerializedName("action") var action: String,
    @SerializedName("vitals_list") var vitals_list: ArrayList<DiagnosisItem> = arrayListOf(),
    @SerializedName("diagnosis_values_list") var diagnosis_values_list: ArrayList<DiagnosisItem> = arrayListOf(),
    @SerializedName("diagnosis_results_list") var diagnosis_results_list: ArrayList<DiagnosisItem> = arrayListOf(),
    @SerializedName("patient_status_list") var patient_status_list: ArrayList<PatientStatusItem> = arrayListOf(),
    @SerializedName("diagnosis_questionnaire_list") var diagnosis_questionnaire_list: ArrayList<DiagnosisQuestionnaireObject> = arrayListOf(),
    @SerializedName("pregnancy_details") var pregnancy_details: PregnancyDetailObject? = null,
    @SerializedName("treatment_plan_list") var treatment_plan_list: ArrayList<TreatmentPlanItem> = arrayListOf(),
    @SerializedName("meta") var meta: Any? = null
)
