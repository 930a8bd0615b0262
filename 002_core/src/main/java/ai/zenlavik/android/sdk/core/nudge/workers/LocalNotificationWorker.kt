package ai.zenlavik.android.sdk.core.nudge.workers

import ai.zenlavik.android.sdk.core.nudge.activities.CFNotificationActivity
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject
import ai.zenlavik.android.sdk.core.nudge.utils.NudgeUtils
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson

internal class LocalNotificationWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Shows the nudge given as JSON under "notificationObject" on CF_NOTIFICATION_CHANNEL, which
     * GetNotificationNudgeWorker creates. Tapping it opens CFNotificationActivity with the same
     * JSON. The nudge's internalId is the notification id; it is also the PendingIntent request
     * code, as intents that differ only in extras would otherwise share one PendingIntent and every
     * notification would open the latest nudge.
     */
    override suspend fun doWork(): Result {
        val notificationJson = inputData.getString("notificationObject")
        val notificationObject = Gson().fromJson(notificationJson, BackendNudgeMainObject::class.java)
        val notificationId = notificationObject.internalId

        val intent = Intent(applicationContext, CFNotificationActivity::class.java)
        intent.putExtra("NOTIFICATION_OBJECT", notificationJson)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, notificationId, intent, CoreConstants.pendingIntentFlags
        )

        val notification = NotificationCompat.Builder(applicationContext, "CF_NOTIFICATION_CHANNEL")
            .setSmallIcon(applicationContext.applicationInfo.icon)
            .setContentTitle(NudgeUtils.getHtmlFormattedBody(notificationObject.definition.message.title))
            .setContentText(NudgeUtils.getHtmlFormattedBody(notificationObject.definition.message.body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        NotificationManagerCompat.from(applicationContext).notify(notificationId, notification)
        return Result.success()
    }
}
