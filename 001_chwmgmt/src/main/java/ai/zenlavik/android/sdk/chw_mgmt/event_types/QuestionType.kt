/*
 * Formats a question can take, from open-ended to Likert and yes/no.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class QuestionType {
    open_ended,
    closed_ended,
    nominal,
    likert_scale,
    rating_scale,
    yes_no,
    interview,
    other

}
