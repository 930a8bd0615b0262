/*
 * Holds one user's profile as plain mutable fields, each bound by Gson's SerializedName to the
 * snake_case JSON key it is read from and written to.
 */
package ai.zenlavik.android.sdk.core.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Only userId has no default, so Kotlin callers can build an instance from an id alone; other
 * strings start empty, birthYear starts at 0, and referralCode is the one nullable field. Being a
 * data class with var properties, equals and hashCode follow current values, so changing a field
 * on an instance held in a hash-based set or map key changes its hash.
 */
data class InternalUserCatalogModel(
    @SerializedName("id")
    var userId: String,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("region_state")
    var regionState: String = "",
    @SerializedName("city")
    var city: String = "",
    @SerializedName("workplace")
    var workplace: String = "",
    @SerializedName("profession")
    var profession: String = "",

    @SerializedName("zipcode")
    var zipcode: String = "",
    @SerializedName("language")
    var language: String = "",
    @SerializedName("timezone")
    var timezone: String = "",
    @SerializedName("experience")
    var experience: String = "",
    @SerializedName("education_level")
    var educationLevel: String = "",
    @SerializedName("organization_id")
    var organizationId: String = "",
    @SerializedName("organization_name")
    var organizationName: String = "",
    @SerializedName("account_type")
    var accountType: String = "",
    @SerializedName("birth_year")
    var birthYear: Int = 0,

    @SerializedName("gender")
    var gender: String = "",
    @SerializedName("marital_status")
    var maritalStatus: String = "",
    @SerializedName("family_members")
    var familyMembers: String = "",
    @SerializedName("children_under_five")
    var childrenUnderFive: String = "",

    @SerializedName("referral_code")
    var referralCode: String? = ""
)
