/*
 * Describes one exception report, whose user, device, app and SDK details are sent with its
 * exception records under short JSON keys set by Gson.
 */
package ai.zenlavik.android.sdk.core.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * The data field defaults to an empty list when no exception records are passed.
 */
data class MainExceptionBody(
    @SerializedName("u_id") var userId: String,
    @SerializedName("d_info") var deviceInfo: DeviceInfoObject,
    @SerializedName("app_info") var appInfo: AppInfoObject,
    @SerializedName("sdk_version") var sdkVersion: String,
    @SerializedName("data") var data: List<ExceptionDataObject> = listOf()
)
