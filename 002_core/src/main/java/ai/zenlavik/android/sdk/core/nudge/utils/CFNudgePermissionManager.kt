package ai.zenlavik.android.sdk.core.nudge.utils

/**
 * The host's switches for nudges: a push notification or in-app message that is switched off is
 * answered "block" instead of being shown.
 */
object CFNudgePermissionManager {
    var areCFNotificationsEnabled = true
    var areCFInAppMessagesEnabled = true

    fun atLeastOneCFNudgeIsEnabled(): Boolean {
        return areCFNotificationsEnabled || areCFInAppMessagesEnabled
    }
}
