/*
 * Ties each site kind to a snake_case string.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Site Category
 */
enum class HcwSiteCategory(private val value: String) {
    /** site category */
    Facility("facility"), Community("community"), PatientAddress("patient_address"),Virtual("virtual"), Other("other");

    /**
     * PatientAddress therefore prints as patient_address instead of its constant name.
     */
    override fun toString() = value
}
