/*
 * Gson-serialisable model of one diagnostic element, pairing an id with five lists of
 * investigations, biometrics, signs and symptoms, treatment adherence and health questionnaires;
 * each property is written and read under the snake_case JSON key in its @SerializedName
 * annotation.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisSymptomItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.InvestigationItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.TreatmentAdherenceItem
import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to empty, so Kotlin code can build an element from just an id and set only
 * the lists it has; all properties are var and can be reassigned after construction.
 */
data class InternalDiagnosticElementObject(
        @SerializedName("id")
        var id: String,
        @SerializedName("investigation_list")
        var investigationList: List<InvestigationItem> = emptyList(),
        @SerializedName("biometric_list")
        var biometricList: List<InternalDiagnosisItem> = emptyList(),
        @SerializedName("sign_symptom_list")
        var signSymptomList: List<DiagnosisSymptomItem> = emptyList(),
        @SerializedName("treatment_adherence_list")
        var treatmentAdherenceList: List<TreatmentAdherenceItem> = emptyList(),
        @SerializedName("health_questionnaire_list")
        var healthQuestionnaireList: List<InternalDiagnosisQuestionnaireObject> = emptyList(),
)
