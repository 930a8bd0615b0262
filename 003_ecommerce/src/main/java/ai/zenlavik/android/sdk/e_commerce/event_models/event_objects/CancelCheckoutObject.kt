/*
 * Describes a cancelled checkout by its ID and cancel type, with optional items, reason and
 * free-form metadata.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.event_objects

import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemTypeModel
import ai.zenlavik.android.sdk.e_commerce.event_types.CancelType

/**
 * Only checkoutId and type must be given; reason defaults to an empty string, not null.
 */
data class CancelCheckoutObject(
    var checkoutId: String,
    var type : CancelType,
    var itemsList : List<ItemTypeModel> = emptyList(),
    var reason : String? = "",
    var meta: Any? = null
)
