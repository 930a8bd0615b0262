/*
 * Patient status values: new_patient, known_patient, n_a, or other.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class PatientStatusValueType {
    n_a,
    new_patient,
    known_patient,
    other
}
