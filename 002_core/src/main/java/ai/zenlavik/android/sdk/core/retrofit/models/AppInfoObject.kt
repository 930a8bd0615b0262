/*
 * Holds app metadata that Gson serialises under the snake_case SerializedName keys.
 */
package ai.zenlavik.android.sdk.core.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * version is built once from the constructor values, e.g. "1.2" and 12 give "1.2 (12)". Later
 * changes to either field do not update it.
 */
data class AppInfoObject(
    @SerializedName("id") var applicationId: String = "",
    @SerializedName("min_sdk_version") var minSdkVersion: Int = 0,
    @SerializedName("target_sdk_version") var targetSdkVersion: Int = 0,
    @SerializedName("version_code") var versionCode: Long = 0,
    @SerializedName("version_name") var versionName: String = "",
    @SerializedName("version") var version: String = "$versionName ($versionCode)",
)
