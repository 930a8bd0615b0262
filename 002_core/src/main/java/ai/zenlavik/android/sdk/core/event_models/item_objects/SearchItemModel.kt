package ai.zenlavik.android.sdk.core.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * Used for simple search event
 */
data class SearchItemModel (
    @SerializedName("id")
    var itemId: String,

    @SerializedName("type")
    var itemType: String,

    @SerializedName("facility_id")
    var facilityId: String? = ""
)
