/*
 * Names the e-learning event kinds; toString gives the lowercase name that the validators pass to
 * ExceptionManager.
 */
package ai.zenlavik.android.sdk.e_learning.event_types

enum class ELearnEventType(private val value: String) {
    Module("module"),
    Exam("exam"),
    Question("question"),
    Other("other");

    override fun toString(): String {
        return when (this) {
            Module -> "module"
            Exam -> "exam"
            Question -> "question"
            Other -> "other"
        }
    }
}
