/*
 * Outcome recorded for the newborn: still birth, live birth, neonatal death, or other.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class NeonatalOutcomeType {
    still_birth,
    live_birth,
    neonatal_death,
    other,
}
