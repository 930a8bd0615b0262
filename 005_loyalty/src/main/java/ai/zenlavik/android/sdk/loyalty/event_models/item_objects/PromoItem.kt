/*
 * Identifies one promotional item.
 */
package ai.zenlavik.android.sdk.loyalty.event_models.item_objects

import ai.zenlavik.android.sdk.loyalty.event_types.PromoItemType
import com.google.gson.annotations.SerializedName

/**
 * Gson maps itemId and itemType to the JSON keys id and type.
 */
data class PromoItem(
  @SerializedName(value = "id")
  var itemId: String,
  @SerializedName(value = "type")
  var itemType: PromoItemType
)
