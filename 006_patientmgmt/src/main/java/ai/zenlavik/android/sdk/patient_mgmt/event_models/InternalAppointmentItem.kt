/*
 * Describes one appointment for Gson mapping. The optional update and missed objects carry any
 * update or missed-appointment follow-up details.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit isTimeSensitive, which defaults to true, and update and missed, which
 * default to null; time is stored as a Long.
 */
data class InternalAppointmentItem(
    @SerializedName("id") var appointmentId: String,
    @SerializedName("hcw_id") var hcwId: String,
    @SerializedName("category") var category: String,
    @SerializedName("status") var status: String,
    @SerializedName("time") var appointmentDateTime: Long,
    @SerializedName("is_time_sensitive") var isTimeSensitive: Boolean = true,
    @SerializedName("type_list") var typeList: List<String>,
    @SerializedName("sub_type_list") var subTypeList: List<String>,
    @SerializedName("update") var update: InternalAppointmentUpdateItem? = null,
    @SerializedName("missed") var missed: InternalAppointmentMissedItem? = null
)
