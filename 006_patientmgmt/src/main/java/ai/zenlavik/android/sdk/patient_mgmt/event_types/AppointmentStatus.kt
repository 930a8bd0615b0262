package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Appointment status event type
 */
enum class AppointmentStatus(private val value: String) {
    /** Appointment status event type */
    Upcoming("upcoming"), Missed("missed"), Attended("attended"),Other("other");

    /**
     * toString gives the value string, so renaming a constant leaves the printed text unchanged.
     */
    override fun toString() = value
}
