package ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Gson uses the SerializedName keys, so renaming a property leaves the JSON unchanged. itemId and
 * bloodGroup are non-null and have no default, and all other fields are optional.
 */
data class BloodCatalogModel(
    @SerializedName("id")
    var itemId: String, // The unique identifier for the item

    @SerializedName("market_id")
    var marketId: String? = null, // The identifier for the market

    @SerializedName("blood_component")
    var bloodComponent: String? = null, // The component of the blood

    @SerializedName("blood_group")
    var bloodGroup: String, // The blood group

    @SerializedName("packaging")
    var packaging: String? = null, // The packaging of the blood item

    @SerializedName("packaging_size")
    var packagingSize: Float? = null, // The size of each unit of the packaging

    @SerializedName("packaging_units")
    var packagingUnits: String? = null, // The units of packaging size

    @SerializedName("supplier_id")
    var supplierId: String? = null, // The identifier of the supplier

    @SerializedName("supplier_name")
    var supplierName: String? = null // The name of the supplier
)
