/*
 * Maps one JSON record with a patient's location, profession, education, site ids, national and
 * insurance identifiers, landmark, phone category and program onto a mutable object;
 * insurance_status is its only Boolean field.
 */
package ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.internal_catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson uses; a
 * key missing from the JSON therefore keeps its empty string, false or empty list instead of
 * becoming null.
 */
data class InternalPatientModel (
    @SerializedName("id") var id: String = "",
    @SerializedName("country") var country: String = "",
    @SerializedName("region_state") var region_state: String = "",
    @SerializedName("city") var city: String = "",
    @SerializedName("profession") var profession: String = "",
    @SerializedName("education_level") var education_level: String = "",
    @SerializedName("site_ids_list") var site_ids_list: ArrayList<String> = arrayListOf(),
    @SerializedName("national_id") var national_id: String = "",
    @SerializedName("insurance_id") var insurance_id: String = "",
    @SerializedName("insurance_type") var insurance_type: String = "",
    @SerializedName("insurance_status") var insurance_status: Boolean = false,
    @SerializedName("landmark") var landmark: String = "",
    @SerializedName("phone_number_category") var phone_number_category: String = "",
    @SerializedName("program_id") var program_id: String = ""
)
