package ai.zenlavik.android.sdk.core.impression_listener.trackers

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.impression_listener.impression_model.RecyclerImpressionModel
import ai.zenlavik.android.sdk.core.impression_listener.ui.ImpressionThreshold
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Follows the visible items of each collection by its key, and tracks every item that stayed
 * visible for the threshold time. Runs on the main thread only.
 */
class TrackCollectionsUseCase {
    private val handler = Handler(Looper.getMainLooper())

    // Per collection key: the visible items by element id, each with the uptime it became visible
    private val visibleItems = HashMap<String, Map<String, Pair<RecyclerImpressionModel, Long>>>()

    /**
     * The items of a collection without a view count as visible from now until the collection is
     * updated or hidden; they are checked again once the default threshold time has passed.
     */
    fun onCollectionUpdated(collectionViewKey: String, items: List<RecyclerImpressionModel>) {
        val impressionThreshold = ImpressionThreshold.Builder().build()
        updateVisibleItems(collectionViewKey, items, impressionThreshold)
        handler.postDelayed({ trackDueItems(collectionViewKey, impressionThreshold) }, impressionThreshold.visibleTimeMillis)
    }

    fun onCollectionHidden(collectionViewKey: String) {
        visibleItems.remove(collectionViewKey)
    }

    fun updateVisibleItems(collectionViewKey: String, items: List<RecyclerImpressionModel>, impressionThreshold: ImpressionThreshold) {
        val now = SystemClock.uptimeMillis()
        val previous = visibleItems[collectionViewKey].orEmpty()
        // An item that stays visible keeps the time it first became visible
        visibleItems[collectionViewKey] = items.associate { it.elementId to (it to (previous[it.elementId]?.second ?: now)) }
        trackDueItems(collectionViewKey, impressionThreshold)
    }

    private fun trackDueItems(collectionViewKey: String, impressionThreshold: ImpressionThreshold) {
        val now = SystemClock.uptimeMillis()
        visibleItems[collectionViewKey].orEmpty().values.forEach { (model, visibleSince) ->
            // impressionItemsList holds the ids tracked already, so each element is tracked once
            // until a search clears the list
            if (now - visibleSince >= impressionThreshold.visibleTimeMillis &&
                !CoreConstants.impressionItemsList.contains(model.elementId)
            ) {
                CoreConstants.impressionItemsList.add(model.elementId)
                trackImpression(model)
            }
        }
    }

    /**
     * The catalog entry is stored under the CatalogSubject whose value is the model's
     * catalogSubject; a null catalog or an unknown subject stores none.
     */
    private fun trackImpression(model: RecyclerImpressionModel) {
        CFSetup().track(
            contentBlockName = model.contentBlock,
            eventType = model.eventName,
            logObject = model.itemProperties,
            updateImmediately = CoreConstants.updateImmediately,
            eventTime = 0L
        )
        val catalogSubject = CatalogSubject.fromValue(model.catalogSubject)
        if (model.catalogProperties != null && catalogSubject != null) {
            CFSetup().updateCatalogItem(catalogSubject, model.catalogProperties)
        }
    }
}
