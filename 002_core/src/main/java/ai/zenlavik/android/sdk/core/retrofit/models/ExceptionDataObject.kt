/*
 * Describes one captured exception for Gson, each field mapped to a snake_case JSON key; every
 * field is a required, non-null String with no default.
 */
package ai.zenlavik.android.sdk.core.retrofit.models

import com.google.gson.annotations.SerializedName

data class ExceptionDataObject(
    @SerializedName("title")
    var title: String,
    @SerializedName("event_type")
    var eventType: String,
    @SerializedName("exception_type")
    var exceptionType: String,
    @SerializedName("exception_source")
    var exceptionSource: String,
    @SerializedName("stack_trace")
    var stackTrace: String,
    @SerializedName("ts")
    var ts: String
)
