/*
 * Gson record for one promo: @SerializedName maps the JSON keys id, action, title and type onto
 * promo-prefixed properties.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may leave out items, which defaults to an empty list, and meta, which defaults to
 * null.
 */
data class InternalPromoObject(
    @SerializedName("id")
    var promoId: String,

    @SerializedName("action")
    var promoAction: String,

    @SerializedName("title")
    var promoTitle: String,

    @SerializedName("type")
    var promoType: String,

    @SerializedName("items")
    var promoItemsList: List<InternalPromoItem> = emptyList(),

    @SerializedName("meta")
    var meta: Any? =null
)
