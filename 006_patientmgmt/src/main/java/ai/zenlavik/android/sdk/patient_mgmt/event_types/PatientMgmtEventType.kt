package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * PatientMgmt Event type
 */
enum class PatientMgmtEventType(private val value: String) {
    /** PatientMgmt event type */
    Patient("patient"), Encounter("encounter"), Appointment("appointment"),Other("other");

    /**
     * toString returns the value string, so Encounter prints encounter.
     */
    override fun toString() = value
}
