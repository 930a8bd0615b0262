/*
 * Binds each encounter kind to a lowercase snake_case string exposed through toString.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Encounter Event type
 */
enum class EncounterType(private val value: String) {
    /** Encounter type */
    Screening("screening"), Assessment("assessment"), Enrolment("enrolment"), MedicalReview("medical_review"), Counseling("counseling"), Other("other");

    /**
     * For example, MedicalReview prints medical_review.
     */
    override fun toString() = value
}
