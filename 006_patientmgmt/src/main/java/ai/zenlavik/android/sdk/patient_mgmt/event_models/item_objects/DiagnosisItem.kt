/*
 * Holds one diagnosis observation, classed by type, sub-type and category.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisSubType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType

/**
 * value is typed Any, so it accepts a number, text or any object. unit defaults to the literal
 * "value" and observationTime to null.
 */
data class DiagnosisItem(
    var type: DiagnosisType,
    var subType: DiagnosisSubType,
    var category: DiagnosisCategory,
    var value: Any,
    var unit: String? = "value",
    var observationTime : Long? = null,
    var remarks: String? = ""
)
