/*
 * Links each questionnaire category to a snake_case string used as its text form.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Diagnosis questionnaire Category
 */
enum class DiagnosisQuestionnaireCategory(private val value: String) {
    /** Diagnosis questionnaire category */
    MedicalReview("medical_review"), Assessment("assessment"), Diagnostic("diagnostic"), Other("other");

    /**
     * MedicalReview yields medical_review here, while its name stays MedicalReview.
     */
    override fun toString() = value
}
