/*
 * Records an item scan's channel, type and success flag for Gson serialization under snake_case
 * keys.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

/**
 * Item info and meta default to null, and Gson drops null fields unless null serialization is
 * enabled; meta is typed Any, so any object can be attached.
 */
data class InternalItemVerificationObject(
    @SerializedName("scan_channel")
    var scanChannel: String,
    @SerializedName("scan_type")
    var scanType: String,
    @SerializedName("is_successful")
    var isSuccessful: Boolean,
    @SerializedName("item_info")
    var itemInfo: InternalItemInfoObject? = null,
    @SerializedName("meta")
    var meta: Any? = null,
)
