/*
 * Kinds of counseling: lifestyle, psychological, or other for anything else.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class CounselingType {
    lifestyle,
    psychological,
    other
}
