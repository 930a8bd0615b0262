/*
 * Implements CfRecyclerInterface by passing collection calls to TrackCollectionsUseCase and
 * RecyclerView tracking to TrackRecyclerViewUseCase. onCollectionVisible and onCollectionUpdated
 * take the same path. Items already visible under the key keep their start time, new items start
 * now, and a check runs after the default threshold. The block form of trackRecyclerView builds an
 * ImpressionThreshold first and then joins the path of the other form.
 */
package ai.zenlavik.android.sdk.core.impression_listener.sdk

import ai.zenlavik.android.sdk.core.impression_listener.impression_model.RecyclerImpressionModel
import ai.zenlavik.android.sdk.core.impression_listener.trackers.TrackCollectionsUseCase
import ai.zenlavik.android.sdk.core.impression_listener.trackers.TrackRecyclerViewUseCase
import ai.zenlavik.android.sdk.core.impression_listener.ui.ImpressionThreshold

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards every call to the use cases. The source activity is not used: a collection is known by
 * its key only.
 */
class DefaultSdk(
    private val trackCollections: TrackCollectionsUseCase,
    private val trackRecyclerView: TrackRecyclerViewUseCase,
) : CfRecyclerInterface {
    /**
     * Visible is handled as an update, so calling it twice with the same items keeps each item's
     * start time.
     */
    override fun onCollectionVisible(sourceActivity: Activity?, collectionViewKey: String, model: List<RecyclerImpressionModel>) {
        trackCollections.onCollectionUpdated(collectionViewKey, model)
    }

    override fun onCollectionUpdated(sourceActivity: Activity?, collectionViewKey: String, model: List<RecyclerImpressionModel>) {
        trackCollections.onCollectionUpdated(collectionViewKey, model)
    }

    /**
     * Removing the key forgets the start times, so an item shown again must wait the full
     * threshold. Ids already tracked stay tracked.
     */
    override fun onCollectionHidden(sourceActivity: Activity?, collectionViewKey: String) {
        trackCollections.onCollectionHidden(collectionViewKey)
    }

    // Without a block the default threshold applies
    override fun trackRecyclerView(
        recyclerView: RecyclerView, currentDataProvider: () -> List<RecyclerImpressionModel>,
        impressionThresholdBlock: (ImpressionThreshold.Builder.() -> Unit)?,
    ) {
        val builder = ImpressionThreshold.Builder()
        // The block runs on the builder before build, so any field it leaves alone keeps its
        // default of 50 percent or 1000 ms.
        impressionThresholdBlock?.invoke(builder)
        trackRecyclerView.track(recyclerView, currentDataProvider, builder.build())
    }

    override fun trackRecyclerView(
        recyclerView: RecyclerView, currentDataProvider: () -> List<RecyclerImpressionModel>,
        impressionThreshold: ImpressionThreshold,
    ) {
        // The threshold is used as given, with no defaults applied.
        trackRecyclerView.track(recyclerView, currentDataProvider, impressionThreshold)
    }
}
