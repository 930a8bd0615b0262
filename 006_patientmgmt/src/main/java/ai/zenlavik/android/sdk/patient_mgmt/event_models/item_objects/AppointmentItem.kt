/*
 * Holds one appointment for an hcwId: its status, category, a Long date-time, the lists of
 * schedule types and diagnosis subtypes, and optional update and missed records.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.AppointmentStatus
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwSiteCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.ScheduleItemType

/**
 * typeList and subTypeList have no defaults, so every caller must pass them. isTimeSensitive
 * defaults to true but is nullable.
 */
data class AppointmentItem(
  var appointmentId: String,
  var hcwId: String,
  var category: HcwSiteCategory,
  var status: AppointmentStatus,
  var appointmentDateTime: Long,
  var isTimeSensitive: Boolean? = true,
  var typeList: List<ScheduleItemType>,
  var subTypeList: List<DiagnosisType>,
  var update: AppointmentUpdateItem? = null,
  var missed: AppointmentMissedItem? = null
)
