/*
 * Gson-mapped pair of a type string and an optional, untyped meta payload.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects

import com.google.gson.annotations.SerializedName

data class ChwModelObject (
    @SerializedName("type" ) var type : String,
    @SerializedName("meta" ) var meta  : Any? = null,
)
