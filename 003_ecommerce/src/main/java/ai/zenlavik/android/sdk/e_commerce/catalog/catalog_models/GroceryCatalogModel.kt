/*
 * Holds one grocery catalog entry whose properties Gson reads and writes under the snake_case JSON
 * keys named in each SerializedName, so the key "id" fills groceryId and "packaging_size" fills
 * packagingSize.
 */
package ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Constructing needs only groceryId and name; the ten optional fields default to null, and
 * data-class equality compares all of them, including the ingredient list.
 */
data class GroceryCatalogModel(
    // Required
    @SerializedName("id") var groceryId: String,
    @SerializedName("name") var name: String,
    // Optional
    @SerializedName("category") var category: String? = null,
    @SerializedName("market_id") var marketId: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("supplier_id") var supplierId: String? = null,
    @SerializedName("supplier_name") var supplierName: String? = null,
    @SerializedName("producer") var producer: String? = null,
    @SerializedName("packaging") var packaging: String? = null,
    @SerializedName("packaging_size") var packagingSize: Float? = null,
    @SerializedName("packaging_units") var packagingUnits: String? = null,
    @SerializedName("active_ingredients") var activeIngredients: ArrayList<String>? = null,
)
