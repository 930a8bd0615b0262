/*
 * Distinguishes facility sites from community settings, the only two values.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class ChwSiteType {
    facility,
    community,
}
