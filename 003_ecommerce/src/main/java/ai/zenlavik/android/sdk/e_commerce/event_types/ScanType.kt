/*
 * Scan methods, where toString gives pin, or qr_code for QrCode.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class ScanType(private val value: String) {

    Pin("pin"),
    QrCode("qr_code");

    override fun toString(): String {
        return value
    }
}
