/*
 * Gson model pairing a call-to-action's type string with its id.
 */
package ai.zenlavik.android.sdk.core.nudge.models

import com.google.gson.annotations.SerializedName

data class NudgeCallToActionResourceObject(
    @SerializedName("type")
    var type:String,
    @SerializedName("id")
    var id:String
)
