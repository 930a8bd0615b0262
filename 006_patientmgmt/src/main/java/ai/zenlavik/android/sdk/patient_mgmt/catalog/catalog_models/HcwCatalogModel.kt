/*
 * Holds one healthcare worker catalog entry, with Gson mapping each field to the JSON key named in
 * its annotation.
 */
package ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Only hcwId has no default, so Kotlin callers must always pass it; the other fields start empty.
 */
data class HcwCatalogModel(
    @SerializedName("id") var hcwId: String,
    @SerializedName("name") var name: String? = "",
    @SerializedName("role") var role: String? = "",
    @SerializedName("site_id_list") var siteIdList: List<String>? = emptyList(),
    @SerializedName("supervisor_id_list") var supervisorIdList: List<String>? = emptyList()
)
