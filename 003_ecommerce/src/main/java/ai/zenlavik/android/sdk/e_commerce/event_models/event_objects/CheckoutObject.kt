package ai.zenlavik.android.sdk.e_commerce.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel
import ai.zenlavik.android.sdk.e_commerce.event_types.ShopMode

/**
 * Every field except itemList and meta is required; itemList defaults to empty, so a checkout can
 * be recorded without items.
 */
data class CheckoutObject(
    /**Order ID**/
    var orderId: String,
    /**Cart ID**/
    var cartId: String,
    /**Is the transaction successful**/
    var isSuccessful: Boolean,
    /**Cart Price**/
    var cartPrice: Double,
    /**Currency code ISO 4217**/
    var currency: CurrencyCode,
    /** Type of the shopping mode - Retail or Keyword/Voice**/
    var shopMode: ShopMode,
    /** Items List of type ItemModel**/
    var itemList: List<ItemModel> = emptyList(),
    var meta: Any? = null
)
