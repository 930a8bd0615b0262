/*
 * Wraps a batch of EventDataObject records together with session, user, device, app and SDK
 * details under short JSON keys.
 */
package ai.zenlavik.android.sdk.core.retrofit.models

import com.google.gson.annotations.SerializedName

data class MainEventBody(
    @SerializedName("s_id")
    var sessionId: String,
    @SerializedName("u_id")
    var userId: String,
    @SerializedName("d_info")
    var deviceInfo: DeviceInfoObject,
    @SerializedName("app_info")
    var appInfo: AppInfoObject,
    @SerializedName("sdk")
    var sdkVersion: String,
    @SerializedName("up")
    var uploadSpeed: Int = 0,
    @SerializedName("dn")
    var downSpeed: Int = 0,
    @SerializedName("data")
    var data: List<EventDataObject> = emptyList()
)
