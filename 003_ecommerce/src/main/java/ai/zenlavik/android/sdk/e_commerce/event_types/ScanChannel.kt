/*
 * Channels that a scan comes through, where toString gives app or ussd.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class ScanChannel(private val value: String) {

    App("app"),
    Ussd("ussd");

    override fun toString(): String {
        return value
    }
}
