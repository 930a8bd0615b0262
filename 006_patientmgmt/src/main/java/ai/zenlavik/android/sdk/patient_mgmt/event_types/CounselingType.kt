/*
 * Pairs each counseling kind with a lowercase string.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Counseling type
 */
enum class CounselingType(private val value: String) {
    /** Counseling type */
    Lifestyle("lifestyle"), Psychological("psychological"), Other("other");

    /**
     * Returns that string, so Lifestyle prints as lifestyle.
     */
    override fun toString() = value
}
