/*
 * Holds one catalog item's packaging and supplier details; Gson reads and writes each property
 * under the snake_case key given in its SerializedName annotation.
 */
package ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Only itemId is required, and every other field defaults to null.
 */
data class OxygenCatalogModel(
        @SerializedName("id")
        var itemId: String,
        @SerializedName("market_id")
        var marketId: String? = null,
        @SerializedName("packaging")
        var packaging: String? = null,
        @SerializedName("packaging_size")
        var packagingSize: Float? = null,
        @SerializedName("packaging_units")
        var packagingUnits: String? = null,
        @SerializedName("supplier_id")
        var supplierId: String? = null,
        @SerializedName("supplier_name")
        var supplierName: String? = null
)
