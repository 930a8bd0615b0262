/*
 * Holds one missed appointment with the kind, time and response of its follow-up.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.AppointmentFollowupType

data class AppointmentMissedItem(
    var appointmentId: String,
    var appointmentFollowUpType : AppointmentFollowupType,
    var followUptime : Long,
    var response: String
)
