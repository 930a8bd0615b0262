/*
 * Ties each category constant to a lowercase string label.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Diagnosis category
 */
enum class DiagnosisCategory(private val value: String) {
    /** Diagnosis category */
    Computed("computed"), Given("given"), Other("other");

    /**
     * Yields that label, so Given prints given.
     */
    override fun toString() = value
}
