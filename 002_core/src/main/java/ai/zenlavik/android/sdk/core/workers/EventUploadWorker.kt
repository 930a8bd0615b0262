package ai.zenlavik.android.sdk.core.workers

import ai.zenlavik.android.sdk.core.retrofit.api.IngestAPIHandler
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.retrofit.models.EventDataObject
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class EventUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Every branch returns success, so WorkManager never retries this work; a failed upload stores
     * its events again for the next run.
     */
    override suspend fun doWork(): Result {
        val storedEvents: ArrayList<EventDataObject>? = PaperObject.readEvents()
        return if (!storedEvents.isNullOrEmpty()) {
            uploadAppEvents(storedEvents)
        } else{
            Result.success()
        }
    }

    private fun uploadAppEvents(events: ArrayList<EventDataObject>): Result {
        // The events read are taken out of the store before the upload, so events stored since
        // the read stay for the next run.
        PaperObject.writeEvents(ArrayList(PaperObject.readEvents()!!.drop(events.size)))
        IngestAPIHandler().updateEventTrack(events)
        return Result.success()
    }
}
