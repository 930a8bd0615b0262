package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Diagnosis status value type
 */
enum class DiagnosisStatusValueType (private val value: String) {
    /** Diagnosis status value type */
    Positive("positive"), Negative("negative"), Recovered("recovered"), Unknown("unknown"), NA("n_a"), Other("other");

    /**
     * Printed form is the value string: NA prints n_a and Recovered prints recovered.
     */
    override fun toString() = value
}
