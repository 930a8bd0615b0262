/*
 * Names the measurements and findings a diagnosis can record, from demographics and vitals to
 * questionnaire scores and pregnancy risk.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class DiagnosisType {
    age,
    gender,
    height,
    weight,
    smoker,
    blood_pressure,
    blood_glucose,
    hbA1c,
    temperature,
    bmi,
    cvd,
    phq_4,
    phq_9,
    gad_7,
    pregnancy_status,
    pregnancy_danger_signs,
    suicidal_ideation,
    high_risk_pregnancy,
    other,
}
