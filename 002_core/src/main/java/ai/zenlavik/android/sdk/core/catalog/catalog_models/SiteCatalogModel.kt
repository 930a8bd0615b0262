/*
 * Holds one catalog site that Gson reads from JSON, mapping snake_case keys such as region_state,
 * street_address and parent_id onto camelCase properties.
 */
package ai.zenlavik.android.sdk.core.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * siteId, name and type are non-null and have no defaults; the other fields are nullable,
 * defaulting to empty strings, true, 0.0 coordinates (indistinguishable from a real 0,0 position)
 * and an empty list.
 */
data class SiteCatalogModel(
    @SerializedName("id")
    var siteId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("country")
    var country: String? = "",
    @SerializedName("region_state")
    var regionState: String? = "",
    @SerializedName("city")
    var city: String? = "",
    @SerializedName("street_address")
    var streetAddress: String? = "",
    @SerializedName("zipcode")
    var zipcode: String? = "",
    @SerializedName("level")
    var level: String? = "",
    @SerializedName("is_active")
    var isActive: Boolean? = true,
    @SerializedName("latitude")
    var latitude: Double? = 0.0,
    @SerializedName("longitude")
    var longitude: Double? = 0.0,
    @SerializedName("culture")
    var culture: String? = "",
    @SerializedName("parent_id")
    var parentSiteId: String? = "",
    @SerializedName("service_list")
    var serviceList: List<String>? = listOf()
)
