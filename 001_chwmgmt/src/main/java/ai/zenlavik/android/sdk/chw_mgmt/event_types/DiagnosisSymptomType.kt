/*
 * Conditions a symptom can be grouped under, with other as catch-all.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class DiagnosisSymptomType {
    diabetes,
    hypertension,
    pregnancy,
    mental_health,
    substance_use_disorder,
    other,
}
