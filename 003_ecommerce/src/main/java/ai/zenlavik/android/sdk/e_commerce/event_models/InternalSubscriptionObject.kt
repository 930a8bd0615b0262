/*
 * Subscription status and type plus its item references, mapped to JSON through Gson.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

/**
 * Subscription items default to an empty list, so the key is written as an empty array rather than
 * being dropped.
 */
data class InternalSubscriptionObject(
    @SerializedName("status")
    var status: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("subscription_items")
    var subscriptionItems: List<InternalItemTypeModel>? = listOf(),
)
