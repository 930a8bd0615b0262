/*
 * Maps one JSON record holding an id, name, volunteer flag, role and three string lists onto a
 * mutable object for Gson.
 */
package ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.internal_catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Three list properties are named differently from their JSON keys, so a property can be renamed
 * freely, but changing an annotation string changes the JSON format.
 */
data class InternalChwModel(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("is_volunteer") var is_volunteer: Boolean = false,
    @SerializedName("role") var role: String = "",
    @SerializedName("role_permissions_list") var role_permissions: ArrayList<String> = arrayListOf(),
    @SerializedName("site_ids_list") var site_id_list: ArrayList<String> = arrayListOf(),
    @SerializedName("services_list") var services: ArrayList<String> = arrayListOf()
)
