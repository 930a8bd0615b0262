package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisQuestionnaireCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisSubType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType

/**
 * DiagnosisQuestionnaireObject details
 *
 * @property type [DiagnosisType] type of Diagnosis
 * @property subType [DiagnosisSubType] Sub type of Diagnosis
 * @property category [DiagnosisQuestionnaireCategory] category of questionnaire
 * @property questionList [List]<[DiagnosisQuestionItem]> list of Diagnosis questions given to patient
 * @property outcomeList [List]<[DiagnosisOutcomeItem]> list of outcome of the questionnaire given to patient
 * @property remarks Any remarks for Diagnosis questionnaire
 */
data class DiagnosisQuestionnaireObject(
    var type: DiagnosisType,
    var subType: DiagnosisSubType,
    var category: DiagnosisQuestionnaireCategory,
    var questionList: List<DiagnosisQuestionItem> = emptyList(),
    var outcomeList: List<DiagnosisOutcomeItem> = emptyList(),
    var remarks: String? = ""
)
