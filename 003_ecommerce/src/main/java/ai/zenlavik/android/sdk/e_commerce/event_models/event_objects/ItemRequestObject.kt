/*
 * Describes a requested item by id, name and manufacturer, with optional extra data.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.event_objects

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes these under the SerializedName keys, so itemRequestId appears as "id".
 */
data class ItemRequestObject (
    @SerializedName("id")
    var itemRequestId: String,
    @SerializedName("item_name")
    var itemName: String,
    @SerializedName("manufacturer")
    var manufacturer: String,
    @SerializedName("meta")
    var meta: Any? = null
) {
}
