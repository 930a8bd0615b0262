/*
 * Holds one medical equipment catalog entry whose properties Gson maps to the snake_case JSON keys
 * in each SerializedName, so the key "id" fills itemId and "market_id" fills marketId.
 */
package ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Only itemId and name lack a default; the nine optional fields start as null when omitted from
 * the constructor call.
 */
data class MedicalEquipmentCatalogModel(
    // Required
    @SerializedName("id") var itemId: String,
    @SerializedName("name") var name: String,
    // Optional
    @SerializedName("description") var description: String? = null,
    @SerializedName("market_id") var marketId: String? = null,
    @SerializedName("supplier_id") var supplierId: String? = null,
    @SerializedName("supplier_name") var supplierName: String? = null,
    @SerializedName("producer") var producer: String? = null,
    @SerializedName("packaging") var packaging: String? = null,
    @SerializedName("packaging_size") var packagingSize: Float? = null,
    @SerializedName("packaging_units") var packagingUnits: String? = null,
    @SerializedName("category") var category: String? = null,
)
