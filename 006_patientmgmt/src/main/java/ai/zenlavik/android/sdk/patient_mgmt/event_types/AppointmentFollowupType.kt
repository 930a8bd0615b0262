/*
 * Maps each followup channel constant to a fixed lowercase string.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Appointment followup type
 */
enum class AppointmentFollowupType(private val value: String) {
    /** Appointment followup type */
    PhoneCall("phone_call"), SMS("sms"), WhatsApp("whatsapp"), HouseVisit("house_visit"), Other("other");

    /**
     * Returns that string, so HouseVisit gives house_visit.
     */
    override fun toString() = value
}
