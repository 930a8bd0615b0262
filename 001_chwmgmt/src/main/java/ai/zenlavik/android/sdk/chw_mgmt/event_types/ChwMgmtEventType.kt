/*
 * Lists the event kinds recorded here, including submissions of screening, assessment and
 * enrolment.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class ChwMgmtEventType {
    module_selection,
    lifestyle,
    counseling,
    investigation,
    treatment_plan,
    prescription,
    medical_review,
    submit_screening,
    submit_assessment,
    submit_enrolment,
}
