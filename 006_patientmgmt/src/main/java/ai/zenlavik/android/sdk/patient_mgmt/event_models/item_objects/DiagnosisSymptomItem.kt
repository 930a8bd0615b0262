/*
 * Holds one symptom entry whose JSON keys are fixed by Gson SerializedName, so renaming a property
 * leaves the serialized keys unchanged.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

data class DiagnosisSymptomItem(
    @SerializedName("type")
    var type: String,
    @SerializedName("symptoms_list")
    var symptomsList: List<String>? = listOf(),
    @SerializedName("remarks")
    var remarks: String? = ""
) {
}
