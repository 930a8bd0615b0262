/*
 * A process-wide entry point that hands every impression call to the instance returned by
 * SdkManager.getSdkInstance(). initialize gives the manager the Application through configure. The
 * other functions fetch the instance again on every call, and pass their arguments through
 * unchanged. Visibility, update and hide events are tied to one collection by collectionViewKey.
 * @JvmStatic lets Java callers use these as static methods on the object.
 */
package ai.zenlavik.android.sdk.core.impression_listener

import ai.zenlavik.android.sdk.core.impression_listener.impression_model.RecyclerImpressionModel
import ai.zenlavik.android.sdk.core.impression_listener.sdk.SdkManager
import ai.zenlavik.android.sdk.core.impression_listener.ui.ImpressionThreshold
import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic

object CfCoreImpressionListener {
    /**
     * Built on first access to any function here, through Kotlin's default synchronized lazy, so
     * there is a single manager for the object.
     */
    private val sdkManager: SdkManager by lazy {
        SdkManager()
    }

    @JvmStatic
    fun initialize(application: Application) {
        sdkManager.configure(application)
    }

    @JvmStatic
    fun onCollectionVisible(sourceActivity: Activity?, collectionViewKey: String, model: List<RecyclerImpressionModel>) {
        sdkManager.getSdkInstance().onCollectionVisible(sourceActivity, collectionViewKey, model)
    }

    @JvmStatic
    fun onCollectionUpdated(sourceActivity: Activity?, collectionViewKey: String, model: List<RecyclerImpressionModel>) {
        sdkManager.getSdkInstance().onCollectionUpdated(sourceActivity, collectionViewKey, model)
    }

    @JvmStatic
    fun onCollectionHidden(sourceActivity: Activity?, collectionViewKey: String) {
        sdkManager.getSdkInstance().onCollectionHidden(sourceActivity, collectionViewKey)
    }

    @JvmStatic
    fun trackRecyclerView(recyclerView: RecyclerView, currentDataProvider: () -> List<RecyclerImpressionModel>, impressionThresholdBlock: (ImpressionThreshold.Builder.() -> Unit)? = null) {
        sdkManager.getSdkInstance().trackRecyclerView(recyclerView, currentDataProvider, impressionThresholdBlock)
    }

    @JvmStatic
    fun trackRecyclerView(
        recyclerView: RecyclerView, currentDataProvider: () -> List<RecyclerImpressionModel>,
        impressionThreshold: ImpressionThreshold,
    ) {
        sdkManager.getSdkInstance().trackRecyclerView(recyclerView, currentDataProvider, impressionThreshold)
    }
}
