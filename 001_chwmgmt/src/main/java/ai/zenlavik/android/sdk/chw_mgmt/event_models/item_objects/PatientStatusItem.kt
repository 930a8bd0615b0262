/*
 * Gson-mapped status entry that pairs a type with a string value, plus an optional diagnosis year
 * and type, a confirmation flag and remarks.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * is_confirmed defaults to null rather than false, which keeps an unset flag apart from a negative
 * answer.
 */
data class PatientStatusItem(
	@field:SerializedName("type")
	var type: String,

	@field:SerializedName("value")
	var value: String,

	@field:SerializedName("diagnosis_year")
	var diagnosis_year: String = "",

	@field:SerializedName("diagnosis_type")
	var diagnosis_type: String = "",

	@field:SerializedName("is_confirmed")
	var is_confirmed: Boolean? = null,

	@field:SerializedName("remarks")
	var remarks: String? = ""
)
