/*
 * Schedules one-time WorkManager jobs that upload stored app events, exceptions and catalog
 * entries, each held until a network connection exists. The three requests are enqueued
 * separately, not chained, so none waits on another.
 */
package ai.zenlavik.android.sdk.core.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest

internal object WorkerCaller {
    /**
     * Each call builds and enqueues three fresh requests with no unique name, so calls made before
     * earlier jobs run add further jobs.
     */
    fun updateAppEvents(context: Context) {

        //workmanager constraints
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        //workmanager worker request
        val uploadWorkRequest: WorkRequest =
            OneTimeWorkRequestBuilder<EventUploadWorker>()
                .setConstraints(constraints)
                .build()
        //workmanager worker request
        val uploadExceptionsWorkRequest: WorkRequest =
            OneTimeWorkRequestBuilder<ExceptionUploadWorker>()
                .setConstraints(constraints)
                .build()
        //workmanager worker request
        val catalogUploadWorker: WorkRequest =
            OneTimeWorkRequestBuilder<CatalogUploadWorker>()
                .setConstraints(constraints)
                .build()
        //enqueue
        WorkManager
            .getInstance(context)
            .enqueue(uploadWorkRequest)
        WorkManager
            .getInstance(context)
            .enqueue(uploadExceptionsWorkRequest)
        // The catalog worker uploads each stored catalog subject that has entries and skips empty
        // ones.
        WorkManager
            .getInstance(context)
            .enqueue(catalogUploadWorker)
        // The logout flag stays set: the successful ingest response clears it and releases the
        // stored data.
    }
}
