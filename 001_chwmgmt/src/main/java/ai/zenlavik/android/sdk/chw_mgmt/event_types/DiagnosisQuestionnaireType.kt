/*
 * Names diagnosis questionnaires, both standard scales such as phq_9 and gad_7 and
 * condition-specific ones.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class DiagnosisQuestionnaireType {
    phq_4,
    cage_aid,
    suicidal_ideation,
    substance_abuse,
    phq_9,
    gad_7,
    pregnancy,
    diabetes,
    hypertension,
    mental_health,
    maternal_health,
    other
}
