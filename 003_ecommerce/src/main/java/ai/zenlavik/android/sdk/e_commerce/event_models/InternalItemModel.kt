/*
 * Records one item line with quantity, price and currency plus optional commerce details, as a
 * Gson model keyed by the snake_case names in its annotations.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

/**
 * Subscription nests an InternalSubscriptionObject and defaults to null; meta is typed Any? and
 * takes any value.
 */
data class InternalItemModel(
    @SerializedName("id")
    var id: String,
    @SerializedName("quantity")
    var quantity: Int,
    @SerializedName("price")
    var price: Double,
    @SerializedName("currency")
    var currency: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("discount")
    var discount: Double? = 0.0,
    @SerializedName("stock_status")
    var stockStatus: String? = "",
    @SerializedName("promo_id")
    var promoId: String? = "",
    @SerializedName("facility_id")
    var facilityId: String? = "",
    @SerializedName("subscription")
    var subscription: InternalSubscriptionObject? = null,
    @SerializedName("meta")
    var meta: Any? = null
)
