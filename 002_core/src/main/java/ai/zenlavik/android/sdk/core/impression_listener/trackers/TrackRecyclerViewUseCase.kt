package ai.zenlavik.android.sdk.core.impression_listener.trackers

import ai.zenlavik.android.sdk.core.impression_listener.calculation.AsyncCalculationRunner
import ai.zenlavik.android.sdk.core.impression_listener.impression_model.RecyclerImpressionModel
import ai.zenlavik.android.sdk.core.impression_listener.ui.ImpressionThreshold

import android.graphics.Rect
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers

/**
 * Finds the items of a RecyclerView that are visible enough on each scroll or layout, and hands
 * them to TrackCollectionsUseCase under a key of their own view.
 */
class TrackRecyclerViewUseCase(private val trackCollectionsUseCase: TrackCollectionsUseCase) {
    private val handler = Handler(Looper.getMainLooper())

    // Unconfined runs each calculation in place, on the main thread that may read the views
    private val calculationRunner = AsyncCalculationRunner(Dispatchers.Unconfined)

    fun track(
        recyclerView: RecyclerView, currentDataProvider: () -> List<RecyclerImpressionModel>,
        impressionThreshold: ImpressionThreshold,
    ) {
        val collectionViewKey = "recycler_view_${System.identityHashCode(recyclerView)}"
        val checkVisibleItems = Runnable {
            calculationRunner.scheduleCalculation(recyclerView, {
                val data = currentDataProvider()
                visiblePositions(it, impressionThreshold).mapNotNull { position -> data.getOrNull(position) }
            }) { items ->
                trackCollectionsUseCase.updateVisibleItems(collectionViewKey, items, impressionThreshold)
            }
        }
        // Each change checks at once, and again when the items seen now may have stayed visible
        // long enough; a later change replaces the pending check.
        val onChange = {
            checkVisibleItems.run()
            handler.removeCallbacks(checkVisibleItems)
            handler.postDelayed(checkVisibleItems, impressionThreshold.visibleTimeMillis)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onChange()
            }
        })
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener { onChange() }
        onChange()
    }

    /**
     * Adapter positions of the children that show at least the threshold's percent of their area
     * on screen; none while the RecyclerView itself is not shown.
     */
    private fun visiblePositions(recyclerView: RecyclerView, impressionThreshold: ImpressionThreshold): List<Int> {
        if (!recyclerView.isShown) return emptyList()
        val visibleRect = Rect()
        return (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }.filter { child ->
            child.width > 0 && child.height > 0 && child.getGlobalVisibleRect(visibleRect) &&
                visibleRect.width().toFloat() * visibleRect.height() >=
                child.width.toFloat() * child.height * impressionThreshold.visiblePercent / 100
        }.map { recyclerView.getChildAdapterPosition(it) }.filter { it != RecyclerView.NO_POSITION }
    }
}
