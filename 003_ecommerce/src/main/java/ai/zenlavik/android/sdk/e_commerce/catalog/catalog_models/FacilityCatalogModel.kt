/*
 * Holds one facility catalog entry for Gson, mapping snake_case JSON keys such as region_state and
 * is_active onto properties.
 */
package ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must give facilityId, name and type; location fields and the three Boolean? flags
 * default to null, so a null flag stays distinct from false.
 */
data class FacilityCatalogModel(
    @SerializedName("id")
    var facilityId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("region_state")
    var regionState: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null,
    @SerializedName("has_delivery")
    var hasDelivery: Boolean? = null,
    @SerializedName("is_sponsored")
    var isSponsored: Boolean? = null,
)
