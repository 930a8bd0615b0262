/*
 * Gson model for a nudge definition. type and renderMethod hold enum toString() text and default
 * to Message and PushNotification when the object is built in Kotlin.
 */
package ai.zenlavik.android.sdk.core.nudge.models

import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeDefinitionType
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeRenderMethodType
import com.google.gson.annotations.SerializedName

data class NudgeDefinitionObject(
    @SerializedName("type")
    var type:String=NudgeDefinitionType.Message.toString(),
    @SerializedName("cta")
    var cta:String="",
    @SerializedName("render_method")
    var renderMethod:String=NudgeRenderMethodType.PushNotification.toString(),
    @SerializedName("message")
    var message: NudgeMessageObject
)
