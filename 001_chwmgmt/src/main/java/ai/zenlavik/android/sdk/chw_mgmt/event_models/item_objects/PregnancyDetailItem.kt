/*
 * Gson-mapped pregnancy detail: a type, an untyped value and an optional observation time held as
 * a Long.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * Because value is Any?, Gson reads a JSON number back as a Double and a JSON object as a map.
 */
data class PregnancyDetailItem (

	@field:SerializedName("type")
	var type: String,

	@field:SerializedName("value")
	var value: Any? = null,

	@field:SerializedName("observation_date")
	var observation_date: Long? = null
)
