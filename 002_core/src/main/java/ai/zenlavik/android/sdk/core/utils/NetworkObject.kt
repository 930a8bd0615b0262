/*
 * Holds mutable network state: an online flag defaulting to true, plus speeds starting at 0.
 */
package ai.zenlavik.android.sdk.core.utils

internal data class NetworkObject(
    var isOnline: Boolean = true,
    var uploadSpeed: Int = 0,
    var downloadSpeed: Int = 0
)
