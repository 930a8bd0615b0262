/*
 * Bundles an item with its store and a report about it into one event payload.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.event_objects

import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemTypeModel
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ReportObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.StoreObject

/**
 * Only meta is optional; item, store and report info must all be supplied at construction.
 */
data class ItemReportObject (
    var item: ItemTypeModel,
    var storeInfo: StoreObject,
    var reportInfo : ReportObject,
    var meta: Any? = null
) {
}
