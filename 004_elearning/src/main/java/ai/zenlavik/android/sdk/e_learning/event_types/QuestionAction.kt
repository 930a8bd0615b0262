/*
 * Lists question actions; isValidQuestionEvent compares an action to Answer's string, the one
 * action that makes answerId required.
 */
package ai.zenlavik.android.sdk.e_learning.event_types

enum class QuestionAction(private val value: String) {
    Answer("answer"),
    Skip("skip"),
    Other("other");

    override fun toString(): String {
        return when (this) {
            Answer -> "answer"
            Skip -> "skip"
            Other -> "other"
        }
    }
}
