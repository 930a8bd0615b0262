package ai.zenlavik.android.sdk.core.nudge.workers

import ai.zenlavik.android.sdk.core.nudge.repository.NudgeRepository
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class GetNotificationNudgeWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Only starts the fetch: NudgeRepository answers asynchronously, so success is returned before
     * any nudge arrives and WorkManager never retries a run.
     */
    override suspend fun doWork(): Result {
        createNotificationChannel()
        NudgeRepository.getNotification(applicationContext)
        return Result.success()
    }

    /**
     * BackendNudgeScheduler shows push nudges only while CF_NOTIFICATION_CHANNEL exists with an
     * importance above NONE, or no channel exists at all; the ingest and exception notifications
     * create channels of their own, so this one is created before every fetch. Creating it again
     * keeps the user's settings for it.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "CF_NOTIFICATION_CHANNEL",
                    "CF_NOTIFICATION_CHANNEL",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }
}
