/*
 * Keeps each frequency code as an uppercase string, except Other, which maps to lowercase other.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Prescription frequency
 */
enum class PrescriptionItemFrequency(private val value: String) {
    /** Prescription frequency */
    AM("AM"), PM("PM"), OD("OD"), BD("BD"), TDS("TDS"), QDS("QDS"), OM("OM"), ON("ON"), CC("CC"), PC("PC"), AC("AC"), PRN("PRN"),Other("other");

    /**
     * So OD prints OD, while Other prints other.
     */
    override fun toString() = value
}
