package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Prescription formulation Type
 */
enum class PrescriptionFormulationType(private val value: String) {
    /** tablet, capsule, syrup, injection, insulin, contraceptive, other */
    Tablet("tablet"), Capsule("capsule"), Syrup("syrup"), Injection("injection"), Insulin("insulin"), Contraceptive("contraceptive"),Other("other");

    /**
     * toString returns the value string, so Contraceptive prints contraceptive, not the constant
     * name.
     */
    override fun toString() = value
}
