/*
 * Describes one delivery action for an order, with an estimated time and optional locations, for
 * Gson serialization.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.CoordinatesObject

import com.google.gson.annotations.SerializedName

/**
 * Both coordinate fields may be null but have no default, so each caller must pass them;
 * deliveryTs is kept as a String, so Gson writes it exactly as given.
 */
data class InternalDeliveryObject(
    @SerializedName("id") var id: String,
    @SerializedName("order_id") var orderId: String,
    @SerializedName("action") var action: String,
    @SerializedName("is_urgent") var isUrgent: Boolean,
    @SerializedName("est_delivery_ts") var deliveryTs: String,
    @SerializedName("delivery_coordinates") var deliveryCoordinates: CoordinatesObject?,
    @SerializedName("dispatch_coordinates") var dispatchCoordinates: CoordinatesObject?,
    @SerializedName("meta") var meta: Any? = null,
)
