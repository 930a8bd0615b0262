/*
 * Gson record for one redemption, mapping snake_case JSON keys such as points_withdrawn and
 * is_successful onto camelCase properties.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only type is required in Kotlin; the two amounts default to 0, while currency and isSuccessful
 * default to null.
 */
data class InternalRedeemItem(
    @SerializedName("type")
    var type: String,

    @SerializedName("points_withdrawn")
    var pointsWithdrawn: Float? = 0.0f,

    @SerializedName("converted_value")
    var convertedValue: Float? = 0.0f,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("is_successful")
    var isSuccessful: Boolean? = null
)
