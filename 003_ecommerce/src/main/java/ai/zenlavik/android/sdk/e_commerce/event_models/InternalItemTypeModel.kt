/*
 * Gson-mapped item reference under the JSON keys id, type and facility_id, with facility id
 * defaulting to an empty string.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

data class InternalItemTypeModel(
    @SerializedName("id")
    var itemId: String,
    @SerializedName("type")
    var itemType: String,
    @SerializedName("facility_id")
    var facilityId: String? = ""
)
