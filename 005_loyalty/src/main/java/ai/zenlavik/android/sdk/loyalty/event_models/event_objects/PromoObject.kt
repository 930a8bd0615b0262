package ai.zenlavik.android.sdk.loyalty.event_models.event_objects

import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.PromoItem
import ai.zenlavik.android.sdk.loyalty.event_types.PromoAction
import ai.zenlavik.android.sdk.loyalty.event_types.PromoType

/**
 * Data class to represent a Promo event from a specific module.
 *
 * @property promoId (mandatory) The ID associated with the promo module firing the event
 * @property promoAction (mandatory) The PromoAction value to use for the event
 * @property promoTitle (mandatory) The title of the promo
 * @property promoType (mandatory) The PromoType value to use for the event
 * @property promoItemsList (optional) list of PromoItem objects
 * @property meta (optional) Used to capture any additional information the tracker developer require
 */
data class PromoObject(
        var promoId: String,
        var promoAction: PromoAction,
        var promoTitle: String,
        var promoType: PromoType,
        var promoItemsList: List<PromoItem> = emptyList(),
        var meta: Any? = null
)
