package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Question type
 */
enum class QuestionType(private val value: String) {
    /** open_ended, closed_ended, nominal, likert_scale, rating_scale, yes_no, interview, other */
    OpenEnded("open_ended"), ClosedEnded("closed_ended"), Nominal("nominal"),LikertScale("likert_scale"),RatingScale("rating_scale"), YesNo("yes_no"),Interview("interview"),Other("other");

    /**
     * toString returns the value string, so LikertScale prints likert_scale and YesNo prints
     * yes_no.
     */
    override fun toString() = value
}
