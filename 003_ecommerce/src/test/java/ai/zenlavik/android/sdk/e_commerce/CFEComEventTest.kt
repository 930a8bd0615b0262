/*
 * Checks each e-commerce event type end to end. A valid object passed to CFEComEvent.logIngest
 * must reach the mock backend as an event of that type in the e-commerce block, with snake_case
 * props and lowercase enum values. A copy with one broken field must keep the event off the wire
 * and leave a stored exception report whose title names the field. The sent and rejected helpers
 * wrap those two checks. Catalogs are checked through the stored upload data rather than through
 * requests. Each test calls backend.start() itself, and tearDown shuts the server down.
 */
package ai.zenlavik.android.sdk.e_commerce

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.e_commerce.catalog.EComCatalogType
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.BloodCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.DrugCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.FacilityCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.GroceryCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.MedicalEquipmentCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.OxygenCatalogModel
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CancelCheckoutObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CartObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CheckoutObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.DeliveryObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemReportObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemRequestObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemVerificationObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ViewItemObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.CoordinatesObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemInfoObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemTypeModel
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ReportObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.StoreObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.SubscriptionObject
import ai.zenlavik.android.sdk.e_commerce.event_types.CancelType
import ai.zenlavik.android.sdk.e_commerce.event_types.CartAction
import ai.zenlavik.android.sdk.e_commerce.event_types.DeliveryAction
import ai.zenlavik.android.sdk.e_commerce.event_types.EComEventType
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemAction
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemType
import ai.zenlavik.android.sdk.e_commerce.event_types.ScanChannel
import ai.zenlavik.android.sdk.e_commerce.event_types.ScanType
import ai.zenlavik.android.sdk.e_commerce.event_types.ShopMode

import com.google.gson.JsonObject

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CFEComEventTest {
    private val backend = SdkTestBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * A valid drug item with quantity 2 and price 9.5. Tests vary only its id or its currency to
     * make a single field wrong.
     */
    private fun item(id: String = "i-1", currency: CurrencyCode = CurrencyCode.USD) =
        ItemModel(id, 2, 9.5, currency, ItemType.Drug)

    /** Logs [logObject] and returns the props of the event of [eventType] that reaches the backend. */
    private fun sent(eventType: EComEventType, logObject: Any): JsonObject {
        CFEComEvent.logIngest(eventType, logObject)
        // The lookup uses eventType.toString() as the wire type, so these tests depend on that
        // string matching the type field the SDK sends.
        val event = backend.nextEvent(eventType.toString())!!
        // Every e-commerce event must carry this block name, and the check runs once here for all
        // tests.
        assertEquals("e-commerce", event.get("block").asString)
        return event.getAsJsonObject("props")
    }

    /** The title of the last exception report: a validator's reject is stored, not posted at once. */
    private fun lastCrashTitle() = backend.storedExceptions().last().get("title").asString

    /** Logs [logObject], checks that no event of [eventType] was sent and returns the crash report's title. */
    private fun rejected(eventType: EComEventType, logObject: Any): String {
        CFEComEvent.logIngest(eventType, logObject)
        // Waits only 1 s instead of the default 5 s, since no event is expected. The !! in sent
        // would throw on this null, but here null is the pass case.
        assertNull(backend.nextEvent(eventType.toString(), 1))
        return lastCrashTitle()
    }

    @Test
    fun itemEventReachesBackendAndEmptyItemIdIsRejected() {
        backend.start()
        val props = sent(EComEventType.Item, ViewItemObject(ItemAction.AddFavorite, item()))
        // Enum actions go out in lower snake case: AddFavorite becomes add_favorite.
        assertEquals("add_favorite", props.get("action").asString)
        assertEquals("drug", props.getAsJsonObject("item").get("type").asString)
        assertEquals("USD", props.getAsJsonObject("item").get("currency").asString)

        // An empty item id is enough to reject the whole item event.
        assertEquals("item_id is required.", rejected(EComEventType.Item, ViewItemObject(ItemAction.View, item(""))))
        // every subscription item is checked, not only the first
        val subscription = item().copy(type = ItemType.Subscription, subscription = SubscriptionObject("active", "pay_as_you_go",
            listOf(ItemTypeModel("i-2", ItemType.Drug), ItemTypeModel("", ItemType.Drug))))
        // The first nested id, i-2, is valid and only the second is empty. The event must still be
        // rejected with the same title.
        assertEquals("item_id is required.", rejected(EComEventType.Item, ViewItemObject(ItemAction.View, subscription)))
    }

    @Test
    fun cartEventReachesBackendAndOtherCurrencyIsRejected() {
        backend.start()
        val props = sent(EComEventType.Cart, CartObject("c-1", CartAction.AddItem, item(), 19.0, CurrencyCode.USD))
        assertEquals("c-1", props.get("id").asString)
        assertEquals("add_item", props.get("action").asString)
        // cart_price is sent as a number, and the 0.0 delta demands exactly 19.0.
        assertEquals(19.0, props.get("cart_price").asDouble, 0.0)

        // Only the item's currency differs, EUR against the cart's USD. Every other field matches
        // the accepted cart above.
        val otherCurrency = CartObject("c-1", CartAction.AddItem, item(currency = CurrencyCode.EUR), 19.0, CurrencyCode.USD)
        assertEquals("Currency for cart and item(s) should be same.", rejected(EComEventType.Cart, otherCurrency))
    }

    @Test
    fun checkoutEventReachesBackendAndEmptyItemListIsRejected() {
        backend.start()
        val props = sent(EComEventType.Checkout,
            CheckoutObject("o-1", "c-1", true, 19.0, CurrencyCode.USD, ShopMode.Pickup, listOf(item())))
        assertEquals("o-1", props.get("id").asString)
        assertEquals("pickup", props.get("shop_mode").asString)
        assertEquals("i-1", props.getAsJsonArray("items")[0].asJsonObject.get("id").asString)

        // The same checkout without the items argument, so the list takes its default value and is
        // rejected as missing.
        assertEquals("item_list is required.",
            rejected(EComEventType.Checkout, CheckoutObject("o-1", "c-1", true, 19.0, CurrencyCode.USD, ShopMode.Pickup)))
    }

    @Test
    fun cancelCheckoutEventReachesBackendAndEmptyCheckoutIdIsRejected() {
        backend.start()
        val items = listOf(ItemTypeModel("i-1", ItemType.Drug))
        val props = sent(EComEventType.CancelCheckout, CancelCheckoutObject("k-1", CancelType.Order, items, "late"))
        assertEquals("k-1", props.get("id").asString)
        assertEquals("order", props.get("type").asString)
        assertEquals("i-1", props.getAsJsonArray("items")[0].asJsonObject.get("id").asString)

        // Only the checkout id is emptied. The type and items stay valid, so the title names that
        // field alone.
        assertEquals("checkout_id is required.",
            rejected(EComEventType.CancelCheckout, CancelCheckoutObject("", CancelType.Order, items)))
    }

    @Test
    fun deliveryEventReachesBackendAndZeroCoordinateIsRejected() {
        backend.start()
        val props = sent(EComEventType.Delivery,
            DeliveryObject("d-1", "o-1", DeliveryAction.Dispatch, true, 1_700_000_000_000, CoordinatesObject(1.5, 2.5), null))
        assertEquals("d-1", props.get("id").asString)
        assertEquals("dispatch", props.get("action").asString)
        // The coordinates are sent under delivery_coordinates, and lon carries the second
        // constructor value, 2.5.
        assertEquals(2.5, props.getAsJsonObject("delivery_coordinates").get("lon").asDouble, 0.0)
        // The timestamp is passed as a Long and checked only for being non-empty in
        // est_delivery_ts.
        assertFalse(props.get("est_delivery_ts").asString.isEmpty())

        // A latitude of exactly 0.0 is rejected even though the longitude is valid.
        val zeroLat = DeliveryObject("d-1", "o-1", DeliveryAction.Dispatch, true, 1_700_000_000_000, CoordinatesObject(0.0, 2.5), null)
        assertEquals("Invalid Delivery Coordinates provided", rejected(EComEventType.Delivery, zeroLat))
    }

    @Test
    fun itemReportEventReachesBackendAndEmptyReportDescriptionIsRejected() {
        backend.start()
        val item = ItemTypeModel("i-1", ItemType.Grocery)
        // The store and report parts are sent as store_info and report_info, and the report's
        // second value becomes short_desc.
        val props = sent(EComEventType.ItemReport, ItemReportObject(item, StoreObject("s-1"), ReportObject("r-1", "expired")))
        assertEquals("grocery", props.getAsJsonObject("item").get("type").asString)
        assertEquals("s-1", props.getAsJsonObject("store_info").get("id").asString)
        assertEquals("expired", props.getAsJsonObject("report_info").get("short_desc").asString)

        // A ReportObject with only its id leaves the short description at its default, which is
        // rejected as missing.
        assertEquals("report_short_desc is required.",
            rejected(EComEventType.ItemReport, ItemReportObject(item, StoreObject("s-1"), ReportObject("r-1"))))
    }

    @Test
    fun itemRequestEventReachesBackendAndEmptyManufacturerIsRejected() {
        backend.start()
        val props = sent(EComEventType.ItemRequest, ItemRequestObject("q-1", "Aspirin", "Acme"))
        assertEquals("q-1", props.get("id").asString)
        assertEquals("Acme", props.get("manufacturer").asString)

        // An empty manufacturer string is rejected while the id and name are filled in.
        assertEquals("manufacturer is required.",
            rejected(EComEventType.ItemRequest, ItemRequestObject("q-1", "Aspirin", "")))
    }

    @Test
    fun itemVerificationEventReachesBackendAndSuccessWithoutItemInfoIsRejected() {
        backend.start()
        // A successful scan carries its item info. The named batchId argument comes back as
        // batch_id, and QrCode as qr_code.
        val props = sent(EComEventType.ItemVerification,
            ItemVerificationObject(ScanChannel.App, ScanType.QrCode, true, ItemInfoObject("i-1", ItemType.Drug, batchId = "b-1")))
        assertEquals("qr_code", props.get("scan_type").asString)
        assertEquals("b-1", props.getAsJsonObject("item_info").get("batch_id").asString)

        // A failed verification is sent without its item info.
        val failed = sent(EComEventType.ItemVerification,
            ItemVerificationObject(ScanChannel.Ussd, ScanType.Pin, false, ItemInfoObject("i-1", ItemType.Drug)))
        // The failed scan's object did hold item info, so the SDK drops it rather than sending it
        // empty.
        assertFalse(failed.has("item_info"))

        // Success with no item info at all is the case rejected here.
        assertEquals("item_info is required.",
            rejected(EComEventType.ItemVerification, ItemVerificationObject(ScanChannel.App, ScanType.Pin, true)))
    }

    @Test
    fun catalogsAreStoredAndWrongModelIsRejected() {
        backend.start()
        // Catalog models are not read back from requests. storedCatalog reads each one from the
        // storage kept per CatalogSubject for the next upload.
        CFEComEvent.logCatalog(EComCatalogType.Drug, DrugCatalogModel("d-1", "Aspirin", drugForm = "tablet"))
        CFEComEvent.logCatalog(EComCatalogType.Grocery, GroceryCatalogModel("g-1", "Rice", packagingSize = 5f))
        CFEComEvent.logCatalog(EComCatalogType.Blood, BloodCatalogModel("b-1", bloodGroup = "O+"))
        CFEComEvent.logCatalog(EComCatalogType.Oxygen, OxygenCatalogModel("x-1", packagingUnits = "l"))
        CFEComEvent.logCatalog(EComCatalogType.MedicalEquipment, MedicalEquipmentCatalogModel("m-1", "Mask"))
        CFEComEvent.logCatalog(EComCatalogType.Facility, FacilityCatalogModel("f-1", "Clinic", "pharmacy", isActive = true))

        // Reads the first stored item of a subject. Each list here holds exactly one item at this
        // point.
        fun stored(subject: CatalogSubject) = backend.storedCatalog(subject)[0].asJsonObject
        assertEquals("tablet", stored(CatalogSubject.Drug).get("drug_form").asString)
        assertEquals(5.0, stored(CatalogSubject.Grocery).get("packaging_size").asDouble, 0.0)
        assertEquals("O+", stored(CatalogSubject.Blood).get("blood_group").asString)
        assertEquals("l", stored(CatalogSubject.Oxygen).get("packaging_units").asString)
        assertEquals("Mask", stored(CatalogSubject.MedicalEquipment).get("name").asString)
        assertEquals(true, stored(CatalogSubject.Facility).get("is_active").asBoolean)

        // A grocery model under the drug type. The type and model must match, and the stored
        // report's title names the expected model.
        CFEComEvent.logCatalog(EComCatalogType.Drug, GroceryCatalogModel("g-2", "Salt"))
        assertEquals("Invalid DrugCatalogModel provided", lastCrashTitle())
        // The drug catalog still holds only d-1, so the mismatched model was not added.
        assertEquals(1, backend.storedCatalog(CatalogSubject.Drug).size())
    }
}
