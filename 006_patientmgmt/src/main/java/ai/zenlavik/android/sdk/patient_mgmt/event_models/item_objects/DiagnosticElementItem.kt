/*
 * Groups a record's investigation, biometric, sign-symptom, adherence and questionnaire entries
 * under one id. Each list defaults to empty, but the types are nullable, so readers must still
 * handle null.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

data class DiagnosticElementItem(
    var id: String,
    var investigationList: List<InvestigationItem>? = listOf(),
    var biometricList: List<DiagnosisItem>? = listOf(),
    var signSymptomList: List<DiagnosisSymptomItem>? = listOf(),
    var treatmentAdherenceList: List<TreatmentAdherenceItem>? = listOf(),
    var healthQuestionnaireList: List<DiagnosisQuestionnaireObject>? = listOf()
) {
}
