/*
 * Holds one counseling plan entry and the action taken on it.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction

/**
 * Only name and action are required: the text fields default to empty strings, the dates to null,
 * and all of them accept null.
 */
data class CounselingPlanItem(
    var name: String,
    var action: HcwItemAction,
    var clinicianNotes: String? ="",
    var assessmentRemarks: String? ="",
    var counselorNotes: String? ="",
    var referralDate: Long? = null,
    var assessmentDate: Long? = null,
    var referredBy: String? = "",
    var assessedBy: String? = "",
    var remarks: String? = ""
)
