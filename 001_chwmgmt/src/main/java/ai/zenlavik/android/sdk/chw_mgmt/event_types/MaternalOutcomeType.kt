/*
 * Outcome recorded for the mother: alive and well, death, or other.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class MaternalOutcomeType {
    alive_well,
    maternal_death,
    other

}
