package ai.zenlavik.android.sdk.e_commerce.event_models.item_objects

import ai.zenlavik.android.sdk.e_commerce.event_types.ItemType

/**
 * No SerializedName here, so Gson uses the Kotlin property names as JSON keys.
 */
data class ItemTypeModel(
    var itemId: String,
    var itemType: ItemType,
    var facilityId: String? = ""//Leave blank or set to default if its not applicable
)
