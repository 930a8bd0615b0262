/*
 * Describes an item by its id and ItemType, with optional batch, survey, reward, featured flag,
 * date and meta fields.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.item_objects

import ai.zenlavik.android.sdk.e_commerce.event_types.ItemType

/**
 * The optional fields are nullable but default to an empty string, false or 0L, not null, so a
 * field is null only if a caller passes null.
 */
data class ItemInfoObject(
    var itemId: String,
    var type: ItemType,
    var batchId: String? = "",
    var surveyId: String? = "",
    var rewardId: String? = "",
    var isFeatured: Boolean? = false,
    var productionDate: Long? = 0L,
    var expiryDate: Long? = 0L,
    var meta: Any? = null
)
