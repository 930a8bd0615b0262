/*
 * Maps each repeat unit to a lowercase string.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Frequency type
 */
enum class FrequencyType(private val value: String) {
    /** frequency type */
    Daily("daily"), Days("days"), Weeks("weeks"), Months("months"), Other("other");

    /**
     * Days, for instance, prints as days.
     */
    override fun toString() = value
}
