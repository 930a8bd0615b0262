/*
 * Declares the impression tracking calls. Collections are reported by key as visible, updated or
 * hidden. A RecyclerView is tracked with a threshold given either as a builder block or as a built
 * ImpressionThreshold.
 */
package ai.zenlavik.android.sdk.core.impression_listener.sdk

import ai.zenlavik.android.sdk.core.impression_listener.impression_model.RecyclerImpressionModel
import ai.zenlavik.android.sdk.core.impression_listener.ui.ImpressionThreshold

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

interface CfRecyclerInterface {
    fun onCollectionVisible(sourceActivity: Activity?, collectionViewKey: String, model: List<RecyclerImpressionModel>)

    fun onCollectionUpdated(sourceActivity: Activity?, collectionViewKey: String, model: List<RecyclerImpressionModel>)

    /**
     * Takes only the key, as a hidden collection has no items to pass.
     */
    fun onCollectionHidden(sourceActivity: Activity?, collectionViewKey: String)

    /**
     * The block may be null, in which case DefaultSdk applies the builder defaults.
     */
    fun trackRecyclerView(
        recyclerView: RecyclerView, currentDataProvider: () -> List<RecyclerImpressionModel>,
        impressionThresholdBlock: (ImpressionThreshold.Builder.() -> Unit)?,
    )

    fun trackRecyclerView(
        recyclerView: RecyclerView, currentDataProvider: () -> List<RecyclerImpressionModel>,
        impressionThreshold: ImpressionThreshold,
    )
}
