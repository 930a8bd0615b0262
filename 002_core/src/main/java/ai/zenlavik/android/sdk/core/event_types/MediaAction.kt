/*
 * Media actions; toString yields the stored string, so Play gives "play", while name still gives
 * "Play".
 */
package ai.zenlavik.android.sdk.core.event_types

enum class MediaAction(private val value: String) {
    View("view"),
    Play("play"),
    Pause("pause"),
    Seek("seek"),
    Finish("finish"),
    Impression("impression"),
    ;

    override fun toString(): String = value
}
