/*
 * Holds one diagnosis status record as a mutable data class. The type, action, status, risk and
 * diagnosisDate must be supplied, while the free-text fields fall back to empty strings.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisStatusRiskType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisStatusValueType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction

/**
 * isConfirmed defaults to null, so "not stated" stays distinct from an explicit false.
 */
data class DiagnosisStatusItem(
    var type: DiagnosisType,
    var subType: String? = "",
    var action: HcwItemAction,
    var status: DiagnosisStatusValueType,
    var risk: DiagnosisStatusRiskType,
    var diagnosisDate: Long,
    var isConfirmed: Boolean? = null,
    var remarks: String? = "",
    var stage: String? = "",
    var treatmentStatus: String? = ""
) {
}
