/*
 * Gson-mapped pair of strings for medication adherence and the reason for a lack of it, both
 * defaulting to empty.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

data class MedicationAdherenceObject (
	@field:SerializedName("medication_adherence") var medication_adherence: String = "",
	@field:SerializedName("lack_adherence_reason") var lack_adherence_reason: String = ""
)
