/*
 * Describes one scheduled item, using the event_types enums for its kind, diagnosis subtype,
 * frequency and action; with no SerializedName annotations, Gson would key it by property name.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.FrequencyType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.ScheduleItemType

/**
 * Only remarks and the two dates have defaults; the other five fields must be passed on
 * construction.
 */
data class ScheduleItem(
    var type: ScheduleItemType,
    var subType: DiagnosisType,
    var value: Int,
    var frequency: FrequencyType,
    var action: HcwItemAction,
    var remarks: String? = "",
    var startDate: Long? = null,
    var endDate: Long? = null
)
