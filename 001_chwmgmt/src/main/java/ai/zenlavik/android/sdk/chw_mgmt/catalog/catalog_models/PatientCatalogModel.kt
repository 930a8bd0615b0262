/*
 * Carries a patient's location, profession, education, site, identity, insurance, phone-category
 * and program fields, mapped to and from JSON by Gson under keys identical to the property names.
 */
package ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models

import com.google.gson.annotations.SerializedName

data class PatientCatalogModel(
    @field:SerializedName("country") var country: String = "",
    @field:SerializedName("region_state") var region_state: String = "",
    @field:SerializedName("city") var city: String = "",
    @field:SerializedName("profession") var profession: String = "",
    @field:SerializedName("education_level") var education_level: String = "",
    @field:SerializedName("site_ids_list") var site_ids_list: ArrayList<String> = arrayListOf(),
    @field:SerializedName("national_id") var national_id: String = "",
    @field:SerializedName("insurance_id") var insurance_id: String = "",
    @field:SerializedName("insurance_type") var insurance_type: String = "",
    @field:SerializedName("insurance_status") var insurance_status: Boolean = false,
    @field:SerializedName("landmark") var landmark: String = "",
    @field:SerializedName("phone_number_category") var phone_number_category: String = "",
    @field:SerializedName("program_id") var program_id: String = ""
)
