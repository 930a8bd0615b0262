/*
 * Names app lifecycle actions, and toString gives each one's stored lowercase string.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class AppAction constructor(private val value: String) {
    Open("open"),
    Close("close"),
    Background("background"),
    Resume("resume");

    override fun toString() = value
}
