package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisQuestionnaireOutcomeType

/**
 * DiagnosisOutcomeItem details
 *
 * @property type type of Diagnosis questionnaire outcome
 * @property subType sub type [String?] of Diagnosis questionnaire outcome
 * @property value value of the outcome of questionnaire
 * @property remarks Any remarks for outcome
 */
data class DiagnosisOutcomeItem(
    var type: DiagnosisQuestionnaireOutcomeType,
    var subType: String? = "",
    var value: Any,
    var remarks: String? = ""
)
