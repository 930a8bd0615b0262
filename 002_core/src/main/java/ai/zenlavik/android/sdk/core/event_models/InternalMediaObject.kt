package ai.zenlavik.android.sdk.core.event_models

import com.google.gson.annotations.SerializedName

/**
 * Internal Media Object Model
 *
 * This model is for internal storage of the Media Event informationts.
 * This model is generated with SerializedName annotation which is annotation for serialization and deserialization
 * of Json when parsing with gson.
 *
 */


data class InternalMediaObject(
    @SerializedName(value = "id") var mediaId: String,
    @SerializedName(value = "type") var mediaType: String, //  * Media Type
    @SerializedName(value = "action") var mediaAction: String, //  * Media Action
    @SerializedName(value = "time") var time: Long,
    @SerializedName(value = "meta") var meta: Any? = null,
)
