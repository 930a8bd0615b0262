/*
 * Holds one drug catalog entry for Gson, with each SerializedName annotation binding a property to
 * a snake_case JSON key such as supplier_id.
 */
package ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, only drugId and name are required and the rest default to null; since
 * every property is a var, equality and hashCode track later edits.
 */
data class DrugCatalogModel(
    @SerializedName("id")
    var drugId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("market_id")
    var marketId: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("supplier_id")
    var supplierId: String? = null,
    @SerializedName("supplier_name")
    var supplierName: String? = null,
    @SerializedName("producer")
    var producer: String? = null,
    @SerializedName("packaging")
    var packaging: String? = null,
    @SerializedName("active_ingredients")
    var activeIngredients: ArrayList<String>? = null,
    @SerializedName("drug_form")
    var drugForm: String? = null,
    @SerializedName("drug_strength")
    var drugStrength: String? = null,
    @SerializedName("atc_anatomical_group")
    var atcAnatomicalGroup: String? = null,
    @SerializedName("otc_or_ethical")
    var otcOrEthical: String? = null,
)
