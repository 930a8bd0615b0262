/*
 * Maps nudge rendering methods to lowercase string keys, which toString returns.
 */
package ai.zenlavik.android.sdk.core.nudge.event_types

internal enum class NudgeRenderMethodType(
    private val value: String
){
    PushNotification("push_notification"),
    InAppMessage("in_app_message"),
    InAppComponent("in_app_component"),
    ;

    override fun toString(): String{
        return value
    }
}
