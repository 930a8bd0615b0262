/*
 * Maps the JSON keys id and type onto itemId and itemType.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import com.google.gson.annotations.SerializedName

data class InternalPromoItem(
    @SerializedName("id")
    var itemId: String,
    @SerializedName("type")
    var itemType: String
)
