/*
 * Holds the follow-up for a missed appointment: its id, follow-up type, time and response, each
 * mapped to a JSON key by Gson.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

data class InternalAppointmentMissedItem(
    @SerializedName("id") var appointmentId: String,
    @SerializedName("type") var appointmentFollowUpType: String,
    @SerializedName("time") var followUptime: Long,
    @SerializedName("response") var response: String
)
