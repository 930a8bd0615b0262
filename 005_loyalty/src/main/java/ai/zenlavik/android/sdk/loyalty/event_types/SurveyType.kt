package ai.zenlavik.android.sdk.loyalty.event_types

/**
 * Multi-word constants carry snake_case values, e.g. LikertScale is sent as likert_scale and YesNo
 * as yes_no.
 */
enum class SurveyType(private val value: String) {

    /**
     * The survey question is open-ended
     */
    OpenEnded("open_ended"),

    /**
     * The survey question is closed-ended
     */
    ClosedEnded("closed_ended"),

    /**
     * The survey question asks for a nominal response
     */
    Nominal("nominal"),

    /**
     * The survey question collects a likert scale response
     */
    LikertScale("likert_scale"),

    /**
     * The survey question collects a rating scale response
     */
    RatingScale("rating_scale"),

    /**
     * The Yes / No survey question type
     */
    YesNo("yes_no"),

    /**
     * The interview survey question type
     */
    Interview("interview"),

    /**
     * The survey question type is any other question type
     */
    Other("other");

    /**
     * Returns that value, never the constant name.
     */
    override fun toString(): String {
        return value
    }
}
