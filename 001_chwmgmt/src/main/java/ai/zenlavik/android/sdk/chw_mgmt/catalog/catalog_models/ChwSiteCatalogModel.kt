package ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson leaves any absent key at it: is_active becomes true, and a
 * missing position reads as 0.0, 0.0. Latitude and longitude are Float, which holds about seven
 * significant digits, so 12.3456789 is kept as about 12.345679.
 */
data class ChwSiteCatalogModel(

    /**
     * Name of the SITE
     * @property name: String
     */
    @SerializedName("name")
    var name: String = "",

    /**
     * Country of the SITE
     * @property country: String
     */
    @SerializedName("country")
    var country: String = "",

    /**
     * Region of SITE
     * @property region_state: String
     */
    @SerializedName("region_state")
    var region_state: String = "",

    /**
     * City of the SITE
     * @property city: String
     */
    @SerializedName("city")
    var city: String = "",

    /**
     * Zipcode of the SITE
     * @property zipcode: String
     */
    @SerializedName("zipcode")
    var zipcode: String = "",

    /**
     * Level of the SITE
     * @property level: String
     */
    @SerializedName("level")
    var level: String = "",

    /**
     * Category of the SITE
     * @property category: String
     */
    @SerializedName("category")
    var category: String = "",

    /**
     * State if SITE is active or not
     * @property is_active: Boolean
     */
    @SerializedName("is_active")
    var is_active: Boolean = true,

    /**
     * Address of the SITE
     * @property address: String
     */
    @SerializedName("address")
    var address: String = "",

    /**
     * Address_type of the SITE
     * @property address_type: String
     */
    @SerializedName("address_type")
    var address_type: String = "",


    /**
     * GPS coordinate Latitude of the SITE
     * @property latitude: Float
     */
    @SerializedName("latitude")
    var latitude: Float = 0.0f,


    /**
     * GPS coordinate Longitude of the SITE
     * @property longitude: Float
     */
    @SerializedName("longitude")
    var longitude: Float = 0.0f,

    /**
     * Culture followed by SITE
     * @property culture: String
     */
    @SerializedName("culture")
    var culture: String = "",

    )
