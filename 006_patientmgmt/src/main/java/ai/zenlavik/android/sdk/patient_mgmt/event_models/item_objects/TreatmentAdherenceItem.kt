/*
 * Records one treatment-adherence entry whose four string fields map to snake_case JSON keys
 * through Gson annotations and all default to empty strings.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

data class TreatmentAdherenceItem(
    @SerializedName("type") var type: String = "",
    @SerializedName("lack_adherence_reason") var lackAdherenceReason: String? = "",
    @SerializedName("medication_adherence") var medicationAdherence: String? = "",
    @SerializedName("remarks") var remarks: String? = ""
)
