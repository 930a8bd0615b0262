/*
 * Holds the reply's data and message, nullable strings that default to empty.
 */
package ai.zenlavik.android.sdk.core.retrofit.models

import com.google.gson.annotations.SerializedName

data class IngestAPIResponse(
    @SerializedName("data")
    var data: String? = "",
    @SerializedName("message")
    var message: String? = ""
)
