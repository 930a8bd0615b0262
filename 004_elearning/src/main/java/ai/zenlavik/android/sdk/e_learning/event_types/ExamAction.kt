/*
 * Lists exam actions; toString gives the lowercase string that isValidExamEvent compares an exam's
 * action against.
 */
package ai.zenlavik.android.sdk.e_learning.event_types

enum class ExamAction(private val value: String) {
    Start("start"),
    Submit("submit"),
    Result("result"),
    Other("other");

    override fun toString(): String {
        return when (this) {
            Start -> "start"
            Submit -> "submit"
            Result -> "result"
            Other -> "other"
        }
    }
}
