/*
 * Carries one cart action, with its item and the cart totals, as a record Gson can serialize.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only meta is optional; it defaults to null, which Gson leaves out of the JSON by default.
 */
data class InternalCartObject(
    @SerializedName("id") var cartId: String,
    @SerializedName("action") var action: String,
    @SerializedName("item") var item: InternalItemModel,
    @SerializedName("cart_price") var cartPrice: Double,
    @SerializedName("currency") var currency: String,
    @SerializedName("meta") var meta: Any? = null,
)
