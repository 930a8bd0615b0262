/*
 * Holds device identity and OS details for Gson under the SerializedName keys. Every field
 * defaults to an empty string.
 */
package ai.zenlavik.android.sdk.core.retrofit.models

import com.google.gson.annotations.SerializedName

data class DeviceInfoObject(
    @SerializedName("id") var deviceId: String = "",
    @SerializedName("brand") var deviceBrand: String = "",
    @SerializedName("model") var deviceModel: String = "",
    @SerializedName("os") var deviceOs: String = "",
    @SerializedName("os_ver") var deviceOsVersion: String = ""
)
