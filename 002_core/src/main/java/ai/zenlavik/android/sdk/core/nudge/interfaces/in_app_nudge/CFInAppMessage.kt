/*
 * Entry points that fetch in-app messages for a screen type, using a new BackendNudgeScheduler on
 * each call. The String overload first checks the name against every NudgeScreenType.
 */
package ai.zenlavik.android.sdk.core.nudge.interfaces.in_app_nudge

import ai.zenlavik.android.sdk.core.nudge.BackendNudgeScheduler
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeScreenType
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

object CFInAppMessage {
    fun show(nudgeScreenType: NudgeScreenType) {
        BackendNudgeScheduler().showInAppMessages(nudgeScreenType)
    }

    fun show(nudgeScreenType:String) {
        // Matches each constant's toString() exactly, so the check is case-sensitive.
        val isExists = NudgeScreenType.values().any { it.toString() == nudgeScreenType }
        if(!isExists) {
            // An unknown name is reported and no fetch happens.
            ExceptionManager.throwEnumException("InApp Message Fetch", NudgeScreenType::class.java.simpleName)
            return
        }
        BackendNudgeScheduler().showInAppMessages(
            nudgeScreenType = NudgeScreenType.fromValue(nudgeScreenType)!!
        )
    }
}
