/*
 * Broadcast receiver that, on any broadcast, asks a new BackendNudgeScheduler to set up its nudge
 * listener, but only when NetworkUtil reports internet; otherwise the broadcast is dropped.
 */
package ai.zenlavik.android.sdk.core.nudge.services

import ai.zenlavik.android.sdk.core.nudge.BackendNudgeScheduler
import ai.zenlavik.android.sdk.core.retrofit.api.NetworkUtil
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GetBackendNudgeService() : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        if (NetworkUtil.checkInternet(context)) {
            BackendNudgeScheduler().scheduleNudgeListener(context)
        }
    }
}
