/*
 * Records an appointment update, with its reason and the earlier time under the key prev_time.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

data class InternalAppointmentUpdateItem(
    @SerializedName("id") var appointmentId: String,
    @SerializedName("reason") var reason: String,
    @SerializedName("prev_time") var prevTime: Long
)
