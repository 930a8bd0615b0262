/*
 * Names the modules an event can come from; other covers anything not listed.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class ChwModuleType {
    screening,
    assessment,
    enrolment,
    medical_review,
    my_patients,
    prescription,
    transfers,
    lifestyle_mgmt,
    psychological_mgmt,
    counseling_mgmt,
    investigation,
    treatment_plan,
    other
}
