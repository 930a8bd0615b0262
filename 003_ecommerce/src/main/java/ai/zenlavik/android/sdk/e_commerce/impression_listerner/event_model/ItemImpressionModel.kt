/*
 * Pairs one item's properties with its optional catalog properties for Gson, which writes them
 * under the keys item_properties and catalog_properties.
 */
package ai.zenlavik.android.sdk.e_commerce.impression_listerner.event_model

import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel

import com.google.gson.annotations.SerializedName

data class ItemImpressionModel(
    @SerializedName("item_properties")
    var itemProperties: ItemModel,

    @SerializedName("catalog_properties")
    var catalogProperties: Any?,
)
