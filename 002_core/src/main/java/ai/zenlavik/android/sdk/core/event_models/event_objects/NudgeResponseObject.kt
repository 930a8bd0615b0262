/*
 * Carries a nudge response for Gson, which writes nudgeId under the JSON key "ref" and the other
 * fields under their own names.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

import com.google.gson.annotations.SerializedName

data class NudgeResponseObject(
    @SerializedName("ref")
    var nudgeId: String,

    @SerializedName("time")
    var time: String,

    @SerializedName("response")
    var response: String,

    @SerializedName("details")
    var details: String? = ""
)
