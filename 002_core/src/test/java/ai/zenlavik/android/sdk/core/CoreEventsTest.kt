/*
 * Tests drive CFCoreEvent end to end against SdkTestBackend, a local server started inside each
 * test and stopped after it. With the default start, events are checked and sent at once, so each
 * test reads them back with nextEvent; with updateImmediately = false they land in the backend's
 * store and are sent only when CFLog is built with ON_STOP. Invalid input ends up as stored
 * exceptions instead of sent events. Global flags in CoreConstants outlive a test, so tearDown
 * resets the one these tests change.
 */
package ai.zenlavik.android.sdk.core

import ai.zenlavik.android.sdk.core.builders.CFLog
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CoreCatalogType
import ai.zenlavik.android.sdk.core.catalog.catalog_models.MediaCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.SiteCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.UserCatalogModel
import ai.zenlavik.android.sdk.core.event_models.event_objects.IdentifyObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.MediaObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.ModuleSelectionObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.PageObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.RateObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.SearchObject
import ai.zenlavik.android.sdk.core.event_models.item_objects.SearchItemModel
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.IdentityAction
import ai.zenlavik.android.sdk.core.event_types.MediaAction
import ai.zenlavik.android.sdk.core.event_types.MediaType
import ai.zenlavik.android.sdk.core.event_types.ModuleType
import ai.zenlavik.android.sdk.core.event_types.RateType
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreEventsTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own backend.
     */
    private val backend = SdkTestBackend()

    @After
    fun tearDown() {
        backend.stop()
        // pauseSDK is process-wide; without this reset pauseDropsEvents would silence every later
        // test.
        CoreConstants.pauseSDK = false
    }

    /**
     * Takes the next event of the given type and returns its props object; the !! makes the test
     * fail if none arrives.
     */
    private fun props(type: String) = backend.nextEvent(type)!!.getAsJsonObject("props")

    @Test
    fun eventsAreValidatedThenSentAtOnce() {
        backend.start()
        CFCoreEvent.logIngest(CoreEventType.Page, PageObject("com.app.ui", "Home", 2.5f))
        assertEquals("Home", props("page").get("title").asString)
        CFCoreEvent.logIngest(CoreEventType.Media, MediaObject("m1", MediaType.Video, MediaAction.Play, 12))
        assertEquals("m1", props("media").get("id").asString)
        CFCoreEvent.logIngest(CoreEventType.Rate, RateObject(4f, RateType.Item, "i1"))
        assertEquals("i1", props("rate").get("subject_id").asString)
        CFCoreEvent.logIngest(
            CoreEventType.Search,
            SearchObject("aspirin", ModuleType.ECommerce, listOf(SearchItemModel("d1", "drug")))
        )
        assertEquals("aspirin", props("search").get("query").asString)
        CFCoreEvent.logIngest(CoreEventType.ModuleSelection, ModuleSelectionObject(ModuleType.Screening))
        assertEquals("screening", props("module_selection").get("type").asString)
    }

    @Test
    fun rejectedInputsAreReportedAndNotSent() {
        backend.start()
        // Six inputs rejected for six reasons: blank first page field, blank media id, rating 6
        // where 4 passes, unknown search item type "nope", Blocked as identify action, and a
        // PageObject passed with the Rate type.
        CFCoreEvent.logIngest(CoreEventType.Page, PageObject("", "Home", 2.5f))
        CFCoreEvent.logIngest(CoreEventType.Media, MediaObject("", MediaType.Video, MediaAction.Play, 12))
        CFCoreEvent.logIngest(CoreEventType.Rate, RateObject(6f, RateType.Item, "i1"))
        CFCoreEvent.logIngest(CoreEventType.Search, SearchObject("q", ModuleType.Core, listOf(SearchItemModel("d1", "nope"))))
        CFCoreEvent.logIngest(CoreEventType.Identify, IdentifyObject("u1", IdentityAction.Blocked))
        CFCoreEvent.logIngest(CoreEventType.Rate, PageObject("p", "t", 2f))
        // Each rejection is stored once, and nextEvents(1) finds nothing sent.
        assertEquals(6, backend.storedExceptions().size)
        assertTrue(backend.nextEvents(1).isEmpty())
    }

    @Test
    fun storedEventsAndCatalogsAreUploadedAndTheStoreEmptied() {
        // Immediate sending is off, so the page event, the three catalogs and the init exception
        // all go to the backend's store.
        backend.start(updateImmediately = false)
        CFCoreEvent.logIngest(CoreEventType.Page, PageObject("com.app.ui", "Home", 2.5f))
        CFCoreEvent.logCatalog(CoreCatalogType.User, UserCatalogModel("user-1", name = "Ada"))
        CFCoreEvent.logCatalog(CoreCatalogType.Site, SiteCatalogModel("s1", "Riverside", "clinic"))
        CFCoreEvent.logCatalog(CoreCatalogType.Media, MediaCatalogModel("m1", "Intro"))
        ExceptionManager.throwInitException("CFLog")
        // Only the page event counts here; catalogs and exceptions are kept in separate stores.
        assertEquals(1, backend.storedEvents().size)

        // Building CFLog with ON_STOP starts the upload; the main looper is then idled 1.6 s so
        // work posted to it can run.
        CFLog.Builder().init(org.robolectric.RuntimeEnvironment.getApplication()).setLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP).build()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600))
        // Five requests are expected, one per endpoint: log, three catalogs and crash; keying by
        // path relies on each path occurring once.
        val paths = backend.awaitWorkRequests(5).associateBy({ it.path!! }, { it.body.readUtf8() })
        assertTrue(paths["/v1/ingest/log"]!!.contains("\"title\":\"Home\""))
        assertTrue(paths["/v1/ingest/catalog/user"]!!.contains("\"name\":\"Ada\""))
        assertTrue(paths["/v1/ingest/catalog/site"]!!.contains("Riverside"))
        assertTrue(paths["/v1/ingest/catalog/media"]!!.contains("Intro"))
        assertTrue(paths["/v1/ingest/sdk/crash"]!!.contains("init is required"))
        // A successful upload empties both the event store and the user catalog.
        assertTrue(backend.storedEvents().isEmpty())
        assertEquals(0, backend.storedCatalog(CatalogSubject.User).size())
    }

    @Test
    fun batchesTheServerFailsStayStoredForTheNextUpload() {
        // Every response is 503, so requests are made but their data must come back into the
        // store.
        backend.responseCode = 503
        backend.start(updateImmediately = false)
        CFCoreEvent.logIngest(CoreEventType.Page, PageObject("com.app.ui", "Home", 2.5f))
        CFCoreEvent.logCatalog(CoreCatalogType.User, UserCatalogModel("user-1", name = "Ada"))
        CFLog.Builder().init(org.robolectric.RuntimeEnvironment.getApplication()).setLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP).build()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600))
        assertTrue(backend.awaitWorkRequests(2).map { it.path }.containsAll(listOf("/v1/ingest/log", "/v1/ingest/catalog/user")))
        val deadline = System.currentTimeMillis() + 5000
        // The data is stored again on another thread, so the test polls for up to 5 s until both
        // stores hold something.
        while ((backend.storedEvents().isEmpty() || backend.storedCatalog(CatalogSubject.User).size() == 0)
            && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Other stored events may sit next to the page event, so it is picked out by type.
        assertEquals("Home", backend.storedEvents().first { it.get("type").asString == "page" }.getAsJsonObject("props").get("title").asString)
        assertEquals("Ada", backend.storedCatalog(CatalogSubject.User).single().asJsonObject.get("name").asString)
    }

    @Test
    fun aReleaseBuildWritesNoRequestToTheLog() {
        val logged = mutableListOf<String>()
        // Collects every message logged through java.util.logging under the OkHttpClient logger
        // name, where OkHttp's own logging goes on the JVM.
        val handler = object : java.util.logging.Handler() {
            override fun publish(record: java.util.logging.LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        val okHttpLogger = java.util.logging.Logger.getLogger(okhttp3.OkHttpClient::class.java.name)
        okHttpLogger.addHandler(handler)
        try {
            backend.start()
            assertFalse(CoreConstants.isAppDebuggable)
            CFCoreEvent.logIngest(CoreEventType.Page, PageObject("com.app.ui", "Home", 2.5f))
            assertEquals("Home", props("page").get("title").asString)
        } finally {
            // Removed in finally so the handler does not keep collecting in later tests even if an
            // assertion fails.
            okHttpLogger.removeHandler(handler)
        }
        // Checked after the event is confirmed received, so any request or response line logged
        // during the send fails the test.
        assertEquals(emptyList<String>(), logged)
    }

    @Test
    fun pauseDropsEvents() {
        backend.start(updateImmediately = false)
        // Setting the pause flag on the builder takes effect without build(), and tearDown resets
        // it.
        CFLog.Builder().setPauseSDK(true)
        CFCoreEvent.logIngest(CoreEventType.Page, PageObject("com.app.ui", "Home", 2.5f))
        CFCoreEvent.logCatalog(CoreCatalogType.Media, MediaCatalogModel("m1"))
        assertTrue(backend.storedEvents().isEmpty())
        assertEquals(0, backend.storedCatalog(CatalogSubject.Media).size())
    }

    @Test
    fun loginStoresTheUserAndLogoutSendsTheLastEventsThenReleasesTheData() {
        // Starting without a user id lets the login event be the one that stores "user-7".
        backend.start(userId = null)
        CFCoreEvent.logIngest(CoreEventType.Identify, IdentifyObject("user-7", IdentityAction.Login))
        assertEquals("login", props("identify").get("action").asString)
        // The user id is persisted under userIdKey right after the login event is sent.
        assertEquals("user-7", PaperObject.readString(CoreConstants.userIdKey))

        CFCoreEvent.logIngest(CoreEventType.Identify, IdentifyObject("user-7", IdentityAction.Logout))
        assertEquals("logout", props("identify").get("action").asString)
        val deadline = System.currentTimeMillis() + 5000
        // the flag is cleared first, then the data is released
        while ((CoreConstants.logoutEvent || PaperObject.readString(CoreConstants.userIdKey) != "")
            && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // After logout the current id is blank while the backup keeps "user-7".
        assertEquals("", PaperObject.readString(CoreConstants.userIdKey))
        assertEquals("user-7", PaperObject.readBackupIDString())
    }

    @Test
    fun exceptionReportReachesTheCrashEndpoint() {
        backend.start()
        // A 500 response with an empty body stands in for a failed ingest call.
        ExceptionManager.throwAPIFailException("ingest API", retrofit2.Response.error<Void>(500, okhttp3.ResponseBody.create(null, "")))
        val request = backend.next("ingest/sdk/crash")!!
        assertTrue(request.body.readUtf8().contains("ingest API failed."))
        // Reporting the failure posts only to the crash endpoint; no ingest log request follows.
        assertNull(backend.next("ingest/log", 1))
    }
}
