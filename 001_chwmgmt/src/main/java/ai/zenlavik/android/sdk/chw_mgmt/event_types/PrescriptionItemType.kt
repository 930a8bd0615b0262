/*
 * Dosage forms a prescription item can take, such as tablet or insulin.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class PrescriptionItemType {
    tablet,
    capsule,
    syrup,
    injection,
    insulin,
    other,
}
