/*
 * Records a checkout attempt for an order, tied to its cart through cart_id, for Gson
 * serialization.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

/**
 * itemList defaults to an empty list, so it serializes as an empty JSON array instead of being
 * dropped like a null meta.
 */
data class InternalCheckoutObject(
    @SerializedName("id") var orderId: String,
    @SerializedName("cart_id") var cartId: String,
    @SerializedName("is_successful") var isSuccessful: Boolean,
    @SerializedName("cart_price") var cartPrice: Double,
    @SerializedName("currency") var currency: String,
    @SerializedName("shop_mode") var shopMode: String,
    @SerializedName("items") var itemList: List<InternalItemModel> = emptyList(),
    @SerializedName("meta") var meta: Any? = null,
)
