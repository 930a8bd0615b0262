package ai.zenlavik.android.sdk.core.event_models

import com.google.gson.annotations.SerializedName

/**
 * Internal App Object Model
 *
 * This model is for internal storage of the app Event informationts.
 * This model is generated with SerializedName annotation which is annotation for serialization and deserialization
 * of Json when parsing with gson.
 *
 */

data class InternalAppObject(
    @SerializedName("action") var action: String,// AppActionType
    @SerializedName("start_time") var startTime: Int = 0,
    @SerializedName("meta") var meta: Any? = null,
)
