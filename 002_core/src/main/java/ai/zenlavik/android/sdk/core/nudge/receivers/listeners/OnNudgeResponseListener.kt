package ai.zenlavik.android.sdk.core.nudge.receivers.listeners

import ai.zenlavik.android.sdk.core.nudge.BackendNudgeScheduler
import ai.zenlavik.android.sdk.core.nudge.activities.CFNotificationActivity
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeResponseType
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject
import android.content.Context
import android.content.Intent
import com.google.gson.Gson

/**
 * Reports what became of a nudge as a nudge response event, sent at once. Nothing here may call
 * ExceptionManager.throwInvalidNudgeException, which calls onErrorNudgeListener.
 */
internal class OnNudgeResponseListener {

    /**
     * Opens CFNotificationActivity with the nudge, as a tap on its notification does: the activity
     * sends the open response, then hands the call to action to the host's listener or launches
     * the host's launcher activity. The open response is therefore not sent here.
     */
    fun onClickNudgeListener(context: Context, notificationObject: BackendNudgeMainObject) {
        val intent = Intent(context, CFNotificationActivity::class.java)
        intent.putExtra("NOTIFICATION_OBJECT", Gson().toJson(notificationObject))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun onCancelNudgeListener(notificationObject: BackendNudgeMainObject) {
        BackendNudgeScheduler().logNudgeResponseEvent(
            notificationObject.id, notificationObject.time, NudgeResponseType.Discard
        )
    }

    fun onShownNudgeListener(notificationObject: BackendNudgeMainObject) {
        BackendNudgeScheduler().logNudgeResponseEvent(
            notificationObject.id, notificationObject.time, NudgeResponseType.Shown
        )
    }

    /**
     * The error message travels in the response's details.
     */
    fun onErrorNudgeListener(notificationObject: BackendNudgeMainObject, message: String) {
        BackendNudgeScheduler().logNudgeResponseEvent(
            notificationObject.id, notificationObject.time, NudgeResponseType.Error, message
        )
    }
}
