/*
 * Three media kinds; toString returns the lowercase value, such as "audio".
 */
package ai.zenlavik.android.sdk.core.event_types

enum class MediaType(private val value: String) {
    Audio("audio"),
    Video("video"),
    Image("image"),
    ;

    override fun toString(): String = value
}
