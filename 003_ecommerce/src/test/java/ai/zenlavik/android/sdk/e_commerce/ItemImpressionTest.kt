/*
 * Checks item impressions. Items from a RecyclerView provider, a native collection or a JSON
 * collection are logged as item events with the impression action once 1 s of looper time passes.
 * Their catalog models are stored alongside them. The idle helper runs the main looper forward
 * past that threshold. Results are read from storage when updateImmediately is off, or from the
 * next request when it is on. setUp clears the shared impressionItemsList so items logged in one
 * test do not count as already seen in the next.
 */
package ai.zenlavik.android.sdk.e_commerce

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.core.testing.showRecyclerView
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.DrugCatalogModel
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemType
import ai.zenlavik.android.sdk.e_commerce.impression_listerner.CfItemImpressionListener
import ai.zenlavik.android.sdk.e_commerce.impression_listerner.event_model.ItemImpressionModel

import android.os.Looper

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
class ItemImpressionTest {
    private val backend = SdkTestBackend()
    /**
     * Ten drug items, d0 to d9, each paired with a drug catalog model of the same id and a
     * matching name.
     */
    private val items = (0 until 10).map {
        ItemImpressionModel(ItemModel("d$it", 1, 2.0, CurrencyCode.USD, ItemType.Drug), DrugCatalogModel("d$it", "Drug $it"))
    }

    @Before
    fun setUp() = CoreConstants.impressionItemsList.clear()

    @After
    fun tearDown() = backend.stop()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The item ids of the stored item events, in order. */
    private fun storedImpressions() = backend.storedEvents().filter { it.get("type").asString == "item" }
        .map { it.getAsJsonObject("props").getAsJsonObject("item").get("id").asString }

    @Test
    fun shownRecyclerViewItemsAreLoggedOnce() {
        backend.start(updateImmediately = false)
        // items 0 to 2 show
        val recyclerView = showRecyclerView(items.size)
        // The provider first yields only d0 and d1 even though rows 0 to 2 are on screen, so d2 is
        // not logged. The lambda reads the var on every call.
        var provided = items.take(2)
        CfItemImpressionListener.trackRecyclerView(recyclerView) { provided }
        idle(1000)
        idle(1000) // a second threshold logs none of them again
        assertEquals(listOf("d0", "d1"), storedImpressions())
        assertEquals(listOf("d0", "d1"), backend.storedCatalog(CatalogSubject.Drug).map { it.asJsonObject.get("id").asString })
        // the provider is asked again, so items it gives later are logged too
        provided = items
        // The list is 10 × 100 = 1000 px tall in a 300 px view, so the scroll stops at offset 700
        // and rows 7 to 9 show.
        recyclerView.scrollBy(0, 1000)
        idle(1000)
        // d0 and d1 are not logged a second time, and d7 to d9 follow in row order.
        assertEquals(listOf("d0", "d1", "d7", "d8", "d9"), storedImpressions())
    }

    @Test
    fun updatedCollectionItemsAreSentAfterTheThreshold() {
        backend.start()
        // With updateImmediately on, the impression is posted as a request after the threshold.
        CfItemImpressionListener.onCollectionUpdated("drug_list", items.take(1))
        idle(1000)
        val event = backend.nextEvent("item")!!
        assertEquals("e-commerce", event.get("block").asString)
        assertEquals("impression", event.getAsJsonObject("props").get("action").asString)
        assertEquals("d0", event.getAsJsonObject("props").getAsJsonObject("item").get("id").asString)
        // The catalog model's name is found in storage, even though the event itself went out as a
        // request.
        assertEquals("Drug 0", backend.storedCatalog(CatalogSubject.Drug)[0].asJsonObject.get("name").asString)
    }

    @Test
    fun collectionFromJsonIsStoredWithItsCatalog() {
        backend.start(updateImmediately = false)
        // Each JSON entry pairs item_properties with catalog_properties, and the type is given as
        // Drug.
        CfItemImpressionListener.onCollectionUpdatedRN("rn_list", """[
            {"item_properties": {"id": "d7", "quantity": 1, "price": 2.0, "currency": "USD", "type": "Drug"},
             "catalog_properties": {"id": "d7", "name": "Aspirin", "drug_form": "tablet"}}]""")
        idle(1000)
        assertEquals(listOf("d7"), storedImpressions())
        assertEquals("tablet", backend.storedCatalog(CatalogSubject.Drug)[0].asJsonObject.get("drug_form").asString)
    }
}
