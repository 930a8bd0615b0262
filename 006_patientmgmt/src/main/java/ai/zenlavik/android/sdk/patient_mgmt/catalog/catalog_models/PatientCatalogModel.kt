/*
 * Holds one patient's catalog record as a Gson-mapped data class, where each Kotlin property is
 * bound to a snake_case JSON key such as "region_state" or "hw_id_list" through SerializedName.
 */
package ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * patientId, read from the "id" key, is the only required constructor argument. Every other field
 * defaults to an empty string, false or an empty list but stays nullable, so callers must handle
 * both null and empty. All fields are var, so a record can change after it is built.
 */
data class PatientCatalogModel(
    @SerializedName("id")
    var patientId: String,

    @SerializedName("country")
    var country: String? = "",

    @SerializedName("region_state")
    var regionState: String? = "",

    @SerializedName("city")
    var city: String? = "",

    @SerializedName("profession")
    var profession: String? = "",

    @SerializedName("education_level")
    var educationLevel: String? = "",

    @SerializedName("site_id_list")
    var siteIdList: ArrayList<String>? = ArrayList(),

    @SerializedName("insurance_id")
    var insuranceId: String? = "",

    @SerializedName("insurance_type")
    var insuranceType: String? = "",

    @SerializedName("insurance_status")
    var insuranceStatus: Boolean? = false,

    @SerializedName("landmark")
    var landmark: String? = "",

    @SerializedName("phone_number_category")
    var phoneNumberCategory: String? = "",

    @SerializedName("program_id")
    var programId: String? = "",

    @SerializedName("family_id")
    var familyId: String? = "",

    @SerializedName("hw_id_list")
    var hwIdList: ArrayList<String>? = ArrayList(),

    @SerializedName("buddy_id_list")
    var buddyIdList: ArrayList<String>? = ArrayList(),

    @SerializedName("transport_mode")
    var transportMode: String? = "",

    @SerializedName("marital_status")
    var maritalStatus: String? = "",

    @SerializedName("employment_status")
    var employmentStatus: String? = "",

    @SerializedName("nationality")
    var nationality: String? = "",

    @SerializedName("has_whatsapp")
    var hasWhatsapp: Boolean? = false,

    @SerializedName("has_email")
    var hasEmail: Boolean? = false,
)
