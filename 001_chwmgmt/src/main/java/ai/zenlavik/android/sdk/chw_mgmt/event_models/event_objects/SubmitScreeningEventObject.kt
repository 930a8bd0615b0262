/*
 * Holds the data for a submitted screening event as a data class that Gson turns into JSON. Each
 * JSON key matches its property name. Patient, site, category, type and the referral flag must be
 * passed in. The five lists start empty, and pregnancy details and meta start null, so a caller
 * can fill in only what a screening collected.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisQuestionnaireObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisSymptomItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PregnancyDetailObject

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Vitals, diagnosis values and diagnosis results all hold DiagnosisItem elements, so in the JSON
 * only the list they sit in tells them apart. Meta is typed Any, so any object can be attached.
 */
data class SubmitScreeningEventObject(
    @SerializedName("patient_id") var patient_id: String,
    @SerializedName("site_id") var site_id: String,
    @SerializedName("vitals_list") var vitals_list: ArrayList<DiagnosisItem> = ArrayList(),
    @SerializedName("diagnosis_symptoms_list") var diagnosis_symptoms_list: ArrayList<DiagnosisSymptomItem> = ArrayList(),
    @SerializedName("diagnosis_questionnaire_list") var diagnosis_questionnaire_list: ArrayList<DiagnosisQuestionnaireObject> = ArrayList(),
    @SerializedName("diagnosis_values_list") var diagnosis_values_list: ArrayList<DiagnosisItem> = ArrayList(),
    @SerializedName("diagnosis_results_list") var diagnosis_results_list: ArrayList<DiagnosisItem> = ArrayList(),
    @SerializedName("pregnancy_details") var pregnancy_details: PregnancyDetailObject? = null,
    @SerializedName("category") var category: String,
    @SerializedName("type") var type: String,
    @SerializedName("referred_for_assessment") var referred_for_assessment: Boolean,
    @SerializedName("meta") var meta: Any? = null,
)
