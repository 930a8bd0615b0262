/*
 * Sections of a medical review summary, from chief complaints to examinations.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class ReviewSummaryItem {
    chief_complaints,
    physical_examinations,
    comorbidities,
    complications,
    obstetric_examination,
    systemic_examination,
    other,
}
