package ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * For the three lists the JSON key differs from the property name; role_permissions, for example,
 * is read from "role_permissions_list". Renaming a property does not change its key. Every field
 * has a default, so a missing key leaves that default.
 */
data class ChwCatalogModel(

    /**
     * Name of the CHW
     * @property name: String
     */
    @SerializedName("name")
    var name: String = "",

    /**
     * Role of the CHW
     * @property role: String
     */
    @SerializedName("role")
    var role: String = "",

    /**
     * If CHW is Volunteer or paid
     * @property is_volunteer: Boolean
     */
    @SerializedName("is_volunteer")
    var is_volunteer: Boolean = false,

    /**
     * List of Permission codes which CHW has
     * @property role_permissions: ArrayList<String>
     */
    @SerializedName("role_permissions_list")
    var role_permissions: ArrayList<String> = ArrayList<String>(),

    /**
     * List of site_ids assigned to CHW
     * @property site_id_list: ArrayList<String>
     */
    @SerializedName("site_ids_list")
    var site_id_list: ArrayList<String> = ArrayList<String>(),

    /**
     * List of services assigned by CHW
     * @property services: ArrayList<String>
     */
    @SerializedName("services_list")
    var services: ArrayList<String> = ArrayList<String>()

)
