/*
 * Schedule item kinds, where toString returns the stored value, so MedicalReview prints
 * medical_review.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

enum class ScheduleItemType(private val value: String) {
    MedicalReview("medical_review"),
    Assessment("assessment"),
    Other("other");

    override fun toString(): String {
        return value
    }
}
