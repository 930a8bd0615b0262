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
     * Every branch returns success, so WorkManager never retries this work.
     */
    override suspend fun doWork(): Result {
        val paperEventD: ArrayList<EventDataObject>? = PaperObject.readEvents()
        return if (!paperEventD.isNullOrEmpty()) {
            uploadAppEvents(paperEventD)
        } else{
            Result.success()
        }
    }

    private fun uploadAppEvents(eventD: ArrayList<EventDataObject>): Result {
        val apiHandler = IngestAPIHandler()
        apiHandler.updateEventTrack(eventD)
        // Stored events are cleared once updateEventTrack returns, so the next run starts from an
        // empty list.
        PaperObject.writeEvents(arrayListOf())
        return Result.success()
    }
}
