/*
 * Gson record for a reward event, carrying acc_points and total_points plus an optional nested
 * InternalRedeemItem under redeem.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only rewardId and action are required; both point fields default to 0, and redeem and meta
 * default to null.
 */
data class InternalRewardEventObject(
    @SerializedName("id")
    var rewardId: String,

    @SerializedName("action")
    var action: String,

    @SerializedName("acc_points")
    var accPoints: Float? = 0.0f,

    @SerializedName("total_points")
    var totalPoints: Float? = 0.0f,

    @SerializedName("redeem")
    var redeem: InternalRedeemItem? = null,

    @SerializedName("meta")
    var meta: Any? = null
)
