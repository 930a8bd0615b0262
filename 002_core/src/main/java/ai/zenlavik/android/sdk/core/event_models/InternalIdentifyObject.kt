package ai.zenlavik.android.sdk.core.event_models

import com.google.gson.annotations.SerializedName

/**
 * This model is generated with SerializedName annotation which is annotation for serialization and deserialization
 * of Json when parsing with gson.
 *
 */
data class InternalIdentifyObject(
    var userId: String? = null,
    @SerializedName(value = "action") var action: String, //* Identify Action Type
    @SerializedName(value = "referral_code") var referralCode: String = "",
    @SerializedName(value = "blocked") var blocked: InternalBlockedObject? = null,
)
