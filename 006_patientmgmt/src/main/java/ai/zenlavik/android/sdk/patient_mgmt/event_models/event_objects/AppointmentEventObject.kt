/*
 * Bundles one appointment change for a patient at a site: the action taken and the appointment
 * item it affects.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.AppointmentItem
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction

/**
 * All properties are mutable, and meta is untyped and stays null unless passed.
 */
data class AppointmentEventObject(
    var patientId :String,
    var siteId: String,
    var action: HcwItemAction,
    var appointmentItem: AppointmentItem,
    var meta: Any? = null
)
