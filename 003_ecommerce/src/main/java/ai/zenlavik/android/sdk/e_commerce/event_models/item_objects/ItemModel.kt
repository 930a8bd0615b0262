/*
 * Models one line item with an id, quantity, price in a CurrencyCode and ItemType, plus optional
 * discount, stock status, promo, facility, subscription and meta data.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.item_objects

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemStockStatus
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemType

/**
 * Only the first five parameters are required: discount defaults to 0.0 and stockStatus to
 * ItemStockStatus.None. As a data class, its equals, hashCode and copy cover every field, meta
 * included.
 */
data class ItemModel(
    var id: String,
    var quantity: Int,
    var price: Double,
    var currency: CurrencyCode,
    var type: ItemType,
    var discount: Double = 0.0,
    var stockStatus: ItemStockStatus? = ItemStockStatus.None,
    var promoId: String? = "",
    var facilityId: String? = "",
    var subscription: SubscriptionObject? = null,
    var meta: Any? = null
)
