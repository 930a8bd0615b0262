package ai.zenlavik.android.sdk.core.workers

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.retrofit.api.CatalogAPIHandler
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class CatalogUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams)
{
    val workerContext = appContext
    override suspend fun doWork(): Result {
        // Each catalog subject is read and uploaded on its own; a missing or empty list is
        // skipped.
        for (entry in CoreConstants.paperCatalogKeys) {
            val catalogItems: ArrayList<Any>? = PaperObject.readCatalog(entry.key)
            if (!catalogItems.isNullOrEmpty()) {
                uploadCatalogItems(entry.key, catalogItems)
            }
        }
        return Result.success()
    }

    private fun uploadCatalogItems(
        catalogSubject: CatalogSubject,
        catalogEvents: ArrayList<Any>
    ): Result {
        // Duplicate entries are dropped before upload, keeping the first of each in its original
        // order.
        val filteredCatalogEvents = catalogEvents.distinct()
        // The entries read are taken out of this subject's stored list before the API call, so
        // entries stored since the read stay; a failed call stores its entries again.
        PaperObject.writeCatalog(catalogSubject, ArrayList(PaperObject.readCatalog(catalogSubject)!!.drop(catalogEvents.size)))
        CatalogAPIHandler().callCatalogAPI(filteredCatalogEvents, catalogSubject.toString(), CoreConstants.sdkKey)
        return Result.success()
    }
}
