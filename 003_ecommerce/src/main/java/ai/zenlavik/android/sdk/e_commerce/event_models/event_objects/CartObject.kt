package ai.zenlavik.android.sdk.e_commerce.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel
import ai.zenlavik.android.sdk.e_commerce.event_types.CartAction

/**
 * Holds one item per cart action; every field except meta must be given, and cartPrice is read
 * together with currency.
 */
data class CartObject(
    /**Cart ID*/
    var cartId: String,
    /**Action Ex. add/remove*/
    var action: CartAction,
    /**An Object of ItemModel*/
    var item: ItemModel,
    /**Cart Price**/
    var cartPrice: Double,
    /**Currency code ISO 4217**/
    var currency: CurrencyCode,
    var meta: Any? = null
)
