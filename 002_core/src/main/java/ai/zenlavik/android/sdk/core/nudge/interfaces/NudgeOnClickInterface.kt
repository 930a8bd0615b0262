/*
 * Default click handler for nudges: it ignores both arguments and brings the host app to the front
 * through its package launch intent, logging a failure instead of throwing it.
 */
package ai.zenlavik.android.sdk.core.nudge.interfaces

import ai.zenlavik.android.sdk.core.nudge.models.NudgeCallToActionResourceObject
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import android.util.Log

interface NudgeOnClickInterface {
    fun onNudgeOpened(ctaType:String, nudgeCallToActionResourceObject: NudgeCallToActionResourceObject) {
        try {
            // A null application or a missing launch intent also ends in the catch below.
            CoreConstants.application!!.applicationContext.startActivity(
                CoreConstants.application!!.applicationContext.packageManager.getLaunchIntentForPackage(
                    CoreConstants.application!!.applicationContext.packageName
                )!!
            )
        } catch (ex: Exception) {
            Log.d("[cf-sdk]", "unable_to_launch app: "+ex.message)
        }
    }
}
