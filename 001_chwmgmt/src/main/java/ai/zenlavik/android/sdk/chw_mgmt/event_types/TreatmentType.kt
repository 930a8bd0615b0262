/*
 * Treatment kinds, such as medical_review, blood_pressure and HbA1c, plus other.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class TreatmentType {
    medical_review,
    blood_pressure,
    blood_glucose,
    HbA1c,
    cho,
    other,
}
