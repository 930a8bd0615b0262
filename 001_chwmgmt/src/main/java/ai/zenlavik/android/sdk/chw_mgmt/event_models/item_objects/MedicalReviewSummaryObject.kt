/*
 * Holds one medical review summary entry for Gson; the property value maps to the JSON key values.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

data class MedicalReviewSummaryObject(

	@field:SerializedName("type")var type: String,

	@field:SerializedName("values")var value : ArrayList<String>,

	@field:SerializedName("remarks") var remarks: String? = ""
)
