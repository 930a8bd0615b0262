/*
 * Settings where a screening happens, from triage and pharmacy to door-to-door visits.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class ScreeningType {
    triage,
    outpatient,
    inpatient,
    pharmacy,
    door_to_door,
    camp,
    other
}
