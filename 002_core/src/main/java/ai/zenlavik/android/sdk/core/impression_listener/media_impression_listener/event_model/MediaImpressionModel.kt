package ai.zenlavik.android.sdk.core.impression_listener.media_impression_listener.event_model

import ai.zenlavik.android.sdk.core.catalog.catalog_models.MediaCatalogModel
import ai.zenlavik.android.sdk.core.event_models.event_objects.MediaObject

import com.google.gson.annotations.SerializedName

/**
 * Gson writes these under item_properties and catalog_properties; both are required.
 */
data class MediaImpressionModel(
    @SerializedName("item_properties")
    var itemProperties: MediaObject,

    @SerializedName("catalog_properties")
    var catalogProperties: MediaCatalogModel,
)
