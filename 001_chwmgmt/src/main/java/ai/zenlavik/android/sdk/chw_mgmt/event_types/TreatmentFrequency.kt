/*
 * Units for how often a treatment repeats: daily, days, weeks, months.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class TreatmentFrequency {
    daily,
    days,
    weeks,
    months,
    other,
}
