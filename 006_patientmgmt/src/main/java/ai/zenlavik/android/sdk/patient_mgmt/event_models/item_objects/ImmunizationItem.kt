/*
 * Holds one immunization event, each property bound by SerializedName to its JSON key for Gson.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, date defaults to null and remarks to an empty string; the other five
 * fields must be given.
 */
data class ImmunizationItem(
    @SerializedName("id")
    var id: String,

    @SerializedName("action")
    var action: String, // administer, refuse, unknown

    @SerializedName("type")
    var type: String, // influenza etc.

    @SerializedName("dose")
    var dose : Int, // first, second, etc.

    @SerializedName("status")
    var status : Boolean,

    @SerializedName("date")
    var date : Long?= null,

    @SerializedName("remarks")
    var remarks: String? = ""
)
