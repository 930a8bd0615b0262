/*
 * Holds one changed appointment with its reason and previous time.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

data class AppointmentUpdateItem(
    var appointmentId: String,
    var reason: String,
    var prevTime: Long
)
