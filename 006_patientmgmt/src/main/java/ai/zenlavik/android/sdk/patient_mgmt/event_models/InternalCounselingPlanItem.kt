/*
 * Gson-mapped record of one counseling plan entry, where each property is bound by @SerializedName
 * to a snake_case JSON key, so renaming a Kotlin property leaves the JSON format unchanged.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only name and action must be given; when built in Kotlin, the optional text fields default to an
 * empty string and the two Long dates to null.
 */
data class InternalCounselingPlanItem(
    @SerializedName("name")
    var name: String,
    @SerializedName("action")
    var action: String,
    @SerializedName("clinician_notes")
    var clinicianNotes: String? = "",
    @SerializedName("assessment_remarks")
    var assessmentRemarks: String? = "",
    @SerializedName("counselor_notes")
    var counselorNotes: String? = "",
    @SerializedName("referral_date")
    var referralDate: Long? = null,
    @SerializedName("assessment_date")
    var assessmentDate: Long? = null,
    @SerializedName("referred_by")
    var referredBy: String? = "",
    @SerializedName("assessed_by")
    var assessedBy: String? = "",
    @SerializedName("remarks")
    var remarks: String? = ""
)
