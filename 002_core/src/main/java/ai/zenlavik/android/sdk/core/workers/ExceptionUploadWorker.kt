package ai.zenlavik.android.sdk.core.workers

import ai.zenlavik.android.sdk.core.retrofit.api.ExceptionAPIHandler
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.retrofit.models.ExceptionDataObject
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class ExceptionUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * A null or empty stored list ends the work with success and makes no API call.
     */
    override suspend fun doWork(): Result {
        val storedExceptions: ArrayList<ExceptionDataObject>? = PaperObject.readExceptionEvents()
        return if (!storedExceptions.isNullOrEmpty()) {
            uploadExceptionEvents(storedExceptions)
        } else{
            Result.success()
        }
    }

    private fun uploadExceptionEvents(exceptions: ArrayList<ExceptionDataObject>): Result {
        // The exceptions read are taken out of the store before the upload, so exceptions stored
        // since the read stay; nothing here requests a retry.
        PaperObject.writeExceptionEvents(ArrayList(PaperObject.readExceptionEvents()!!.drop(exceptions.size)))
        ExceptionAPIHandler().updateExceptionEvents(exceptions)
        return Result.success()
    }
}
