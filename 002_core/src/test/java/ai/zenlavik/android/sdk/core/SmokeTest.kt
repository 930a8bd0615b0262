package ai.zenlavik.android.sdk.core

import ai.zenlavik.android.sdk.core.event_models.event_objects.PageObject
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    private val backend = SdkTestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun pageEventIsSentAtOnce() {
        backend.start()
        CFCoreEvent.logIngest(CoreEventType.Page, PageObject("com.app.ui", "Home", 2.5f))
        val event = backend.nextEvent("page")!!
        assertEquals("Home", event.getAsJsonObject("props").get("title").asString)
    }
}
