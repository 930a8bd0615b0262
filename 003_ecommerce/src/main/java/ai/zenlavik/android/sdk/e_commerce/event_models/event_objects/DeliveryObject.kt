/*
 * Holds one delivery event: its ids, action, urgency flag, timestamp and optional delivery and
 * dispatch coordinates.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.event_objects

import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.CoordinatesObject
import ai.zenlavik.android.sdk.e_commerce.event_types.DeliveryAction

/**
 * Every property is a mutable var; either coordinate may be null, and meta defaults to null when
 * omitted.
 */
data class DeliveryObject (
    var deliveryId: String,
    var orderId : String,
    var action : DeliveryAction,
    var isUrgent : Boolean,
    var deliveryTs: Long,
    var deliveryCoordinates: CoordinatesObject?,
    var dispatchCoordinates: CoordinatesObject?,
    var meta: Any? = null
) {

}
