package ai.zenlavik.android.sdk.loyalty.event_types

enum class SurveyAction(private val value: String) {
    /**
     * View a Survey page
     */
    View("view"),

    /**
     * View a Survey question
     */
    Impression("impression"),

    /**
     * Start a Survey
     */
    Start("start"),

    /**
     * Submit a survey response
     */
    Submit("submit"),

    /**
     * User performed an unspecified action
     */
    Other("other");

    /**
     * Impression marks a question view while View marks a page view; both print lowercase.
     */
    override fun toString(): String {
        return value
    }
}
