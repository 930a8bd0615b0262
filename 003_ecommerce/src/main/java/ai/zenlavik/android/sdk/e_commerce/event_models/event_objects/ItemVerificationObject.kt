/*
 * Records the outcome of an item scan: the channel and scan type used and whether it succeeded.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.event_objects

import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemInfoObject
import ai.zenlavik.android.sdk.e_commerce.event_types.ScanChannel
import ai.zenlavik.android.sdk.e_commerce.event_types.ScanType

/**
 * itemInfo and meta both default to null, so a scan can be reported without any item details.
 */
data class ItemVerificationObject(
    var scanChannel: ScanChannel,
    var scanType: ScanType,
    var isSuccessful: Boolean,
    var itemInfo: ItemInfoObject? = null,
    var meta: Any? = null
) {
}
