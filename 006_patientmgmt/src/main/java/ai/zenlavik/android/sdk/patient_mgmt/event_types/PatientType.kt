/*
 * Maps each patient setting to a lowercase string returned by toString.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Patient Category
 */
enum class PatientType(private val value: String) {
    /** Patient type */
    Triage("triage"), Outpatient("outpatient"), Inpatient("inpatient"),Pharmacy("pharmacy"),DoorToDoor("door_to_door"),Camp("camp"),Other("other");

    /**
     * DoorToDoor, for example, prints door_to_door.
     */
    override fun toString() = value
}
