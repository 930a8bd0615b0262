package ai.zenlavik.android.sdk.core.retrofit.api

import ai.zenlavik.android.sdk.core.utils.NetworkObject

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {

    fun checkInternet(context: Context): Boolean {
        return isInternetAvailable(context).isOnline
    }
}

/**
 * Online means the active network has internet capability; the speeds are its estimated link
 * bandwidths in kbps, 0 when offline.
 */
internal fun isInternetAvailable(context: Context): NetworkObject {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?: return NetworkObject(isOnline = false)
    return NetworkObject(
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
        capabilities.linkUpstreamBandwidthKbps,
        capabilities.linkDownstreamBandwidthKbps
    )
}
