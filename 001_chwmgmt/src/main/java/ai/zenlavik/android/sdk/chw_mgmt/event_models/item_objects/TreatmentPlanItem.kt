/*
 * One treatment plan entry that Gson maps to the JSON keys in its SerializedName annotations;
 * remarks may be null and defaults to empty.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

data class TreatmentPlanItem (
    @SerializedName("type") var type : String,
    @SerializedName("value") var value : Int,
    @SerializedName("frequency") var frequency: String,
    @SerializedName("action") var action: String,
    @SerializedName("is_approved") var is_approved : Boolean,
    @SerializedName("remarks") var remarks : String? = ""
)
