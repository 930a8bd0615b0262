/*
 * Tests CfMediaImpressionListener and CfCoreImpressionListener through stored media events: the
 * backend starts with immediate sending off, so impressions are read back from its store. Items
 * are tracked either from a RecyclerView with a provider lambda or from a named collection update,
 * and an item counts once it has stayed in view for 1000 ms of main-looper time. Each logged item
 * also adds a media catalog entry. CoreConstants.impressionItemsList remembers logged items across
 * calls, so it is cleared before each test.
 */
package ai.zenlavik.android.sdk.core.impression_listener

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.catalog.catalog_models.MediaCatalogModel
import ai.zenlavik.android.sdk.core.event_models.event_objects.MediaObject
import ai.zenlavik.android.sdk.core.event_types.MediaAction
import ai.zenlavik.android.sdk.core.event_types.MediaType
import ai.zenlavik.android.sdk.core.impression_listener.media_impression_listener.CfMediaImpressionListener
import ai.zenlavik.android.sdk.core.impression_listener.media_impression_listener.event_model.MediaImpressionModel
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.core.testing.showRecyclerView
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImpressionTest {
    private val backend = SdkTestBackend()
    /**
     * Twenty items whose event id and catalog id match, "m0" to "m19", so stored events and
     * catalogs can be compared by id.
     */
    private val media = (0 until 20).map {
        MediaImpressionModel(
            MediaObject("m$it", MediaType.Video, MediaAction.View, 10L),
            MediaCatalogModel("m$it", "Clip $it", length = 60)
        )
    }

    @Before
    fun setUp() {
        // Items already in this global list are not logged again, so entries from an earlier test
        // would hide this test's impressions.
        CoreConstants.impressionItemsList.clear()
        backend.start(updateImmediately = false)
    }

    @After
    fun tearDown() = backend.stop()

    /** The ids of the stored media events, in order. */
    private fun impressions() = backend.storedEvents().filter { it.get("type").asString == "media" }
        .map { it.getAsJsonObject("props").get("id").asString }

    /**
     * Advances main-looper time, which is what the impression threshold is measured in.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Items 0 to 2 of the media list show, tracked by the media listener. */
    private fun showRecyclerView(): RecyclerView {
        val recyclerView = showRecyclerView(media.size)
        // The provider is called when items are checked, not only here, so later changes to its
        // list are seen.
        CfMediaImpressionListener.trackRecyclerView(recyclerView) { media }
        return recyclerView
    }

    @Test
    fun shownRecyclerViewItemsAreLoggedOnceAsMediaImpressions() {
        showRecyclerView()
        idle(1000)
        assertEquals(listOf("m0", "m1", "m2"), impressions())
        val event = backend.storedEvents().first { it.get("type").asString == "media" }
        // Impressions are logged with block "core" and as video/impression media events.
        assertEquals("core", event.get("block").asString)
        // the shape of a media event logged through CFCoreEvent
        assertEquals("video" to "impression", event.getAsJsonObject("props").let { it["type"].asString to it["action"].asString })
        assertEquals(listOf("m0", "m1", "m2"), backend.storedCatalog(CatalogSubject.Media).map { it.asJsonObject.get("id").asString })
    }

    @Test
    fun updatedCollectionItemsAreLoggedAfterTheThreshold() {
        CfMediaImpressionListener.onCollectionUpdated("media_list", media.take(2))
        // 999 ms is just short of the threshold; one more ms makes both items qualify.
        idle(999)
        assertEquals(emptyList<String>(), impressions())
        idle(1)
        assertEquals(listOf("m0", "m1"), impressions())
        assertEquals(2, backend.storedCatalog(CatalogSubject.Media).size())
    }

    @Test
    fun scrollingBackDoesNotLogAnItemAgain() {
        val recyclerView = showRecyclerView()
        idle(1000)
        // Scrolling down 1000 px brings items 10 to 12 into view for a full threshold period.
        recyclerView.scrollBy(0, 1000)
        idle(1000)
        // Scrolling back shows m0 to m2 again, but they were already logged, so the list ends with
        // m10 to m12 only once each.
        recyclerView.scrollBy(0, -1000)
        idle(1000)
        assertEquals(listOf("m0", "m1", "m2", "m10", "m11", "m12"), impressions())
    }

    @Test
    fun itemsTheProviderGivesAfterTrackingStartsAreLogged() {
        // The provider first returns only two items, so m2, though visible, has nothing to match
        // and is never logged.
        var provided = media.take(2)
        val recyclerView = showRecyclerView(media.size)
        CfMediaImpressionListener.trackRecyclerView(recyclerView) { provided }
        idle(1000)
        // Switching to the full list before scrolling lets m10 to m12 be found on the next check.
        provided = media
        recyclerView.scrollBy(0, 1000)
        idle(1000)
        assertEquals(listOf("m0", "m1", "m10", "m11", "m12"), impressions())
    }

    @Test
    fun hiddenCollectionBeforeTheThresholdLogsNothing() {
        CfMediaImpressionListener.onCollectionUpdated("hidden_list", media.take(2))
        idle(500)
        // Hiding the collection at 500 ms, before the threshold, cancels its pending impressions,
        // so the later idle logs nothing.
        CfCoreImpressionListener.onCollectionHidden(null, "hidden_list")
        idle(1000)
        assertEquals(emptyList<String>(), impressions())
    }
}
