/*
 * Holds one appointment event for a patient at a site as a Gson data object, with the appointment
 * itself nested as an InternalAppointmentItem.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * The action string and the optional meta payload are kept as given; meta may be any JSON shape.
 */
data class InternalAppointmentEventObject(
    @SerializedName("patient_id") var patientId: String,
    @SerializedName("site_id") var siteId: String,
    @SerializedName("action") var action: String,
    @SerializedName("appointment") var appointmentItem: InternalAppointmentItem,
    @SerializedName("meta") var meta: Any? = null
)
