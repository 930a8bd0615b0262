package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Diagnosis status risk type
 */
enum class DiagnosisStatusRiskType (private val value: String) {
    /** Diagnosis status risk type */
    Low("low"), High("high"), Unknown("unknown"), NA("n_a"), Other("other");

    /**
     * toString returns the value string, so NA prints n_a, not NA.
     */
    override fun toString() = value
}
