/*
 * Holds one site's catalog entry in the form Gson reads and writes. Every field has a default, so
 * the class can be built with no arguments.
 */
package ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.internal_catalog_models

import com.google.gson.annotations.SerializedName

/**
 * The keys id and name map to site_id and site_name. is_active starts true, and the coordinates
 * start at 0.
 */
data class InternalSiteModel(
    @SerializedName("id") var site_id: String = "",
    @SerializedName("name") var site_name: String = "",
    @SerializedName("country") var country: String = "",
    @SerializedName("region_state") var region_state: String = "",
    @SerializedName("city") var city: String = "",
    @SerializedName("zipcode") var zipcode: String = "",
    @SerializedName("level") var level: String = "",
    @SerializedName("category") var category: String = "",
    @SerializedName("is_active") var is_active: Boolean = true,
    @SerializedName("address") var address: String = "",
    @SerializedName("address_type") var address_type: String = "",
    @SerializedName("latitude") var latitude: Float = 0.0f,
    @SerializedName("longitude") var longitude: Float = 0.0f,
    @SerializedName("culture") var culture: String = ""
)
