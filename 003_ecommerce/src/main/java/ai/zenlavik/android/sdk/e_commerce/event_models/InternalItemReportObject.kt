/*
 * Groups an item with its store and report details under the snake_case JSON keys named by its
 * annotations.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ReportObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.StoreObject
import com.google.gson.annotations.SerializedName

/**
 * Item, storeInfo and reportInfo are required; only meta may be left null.
 */
data class InternalItemReportObject(
    @SerializedName("item")
    var item: InternalItemTypeModel,
    @SerializedName("store_info")
    var storeInfo: StoreObject,
    @SerializedName("report_info")
    var reportInfo: ReportObject,
    @SerializedName("meta")
    var meta: Any? = null,
)
