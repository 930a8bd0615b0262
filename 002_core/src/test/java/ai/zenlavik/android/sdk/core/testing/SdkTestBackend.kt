package ai.zenlavik.android.sdk.core.testing

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.builders.CFLog
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.app.Application
import android.provider.Settings

import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import java.util.concurrent.TimeUnit

/**
 * Test helper shared by every part's tests: a MockWebServer as the backend, and the SDK
 * initialised against it the way a host app does.
 */
class SdkTestBackend(private val responseCode: Int = 200) {
    val server = MockWebServer()

    fun start(userId: String? = "user-1", updateImmediately: Boolean = true): Application {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(responseCode)
        }
        server.start()
        CoreConstants.apiBaseUrl = server.url("/v1/").toString()
        val application = RuntimeEnvironment.getApplication()
        // Robolectric's device has no ANDROID_ID; a real device always has one.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        CFLog.Builder().init(application).setSdkKey("test-key").updateImmediately(updateImmediately)
            .setLifecycleEvent(Lifecycle.Event.ON_CREATE).build()
        if (userId != null) CFSetup().updateUserId(userId)
        return application
    }

    /** The next request on [path], or null when none came within the timeout. */
    fun next(path: String, timeoutSeconds: Long = 5): RecordedRequest? {
        while (true) {
            val request = server.takeRequest(timeoutSeconds, TimeUnit.SECONDS) ?: return null
            if (request.path!!.startsWith("/v1/$path")) return request
        }
    }

    /** The events of the next ingest/log request. */
    fun nextEvents(timeoutSeconds: Long = 5): List<JsonObject> {
        val request = next("ingest/log", timeoutSeconds) ?: return emptyList()
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        return body.getAsJsonArray("data").map { it.asJsonObject }
    }

    /** The props of the next ingest/log event of [type]. */
    fun nextEvent(type: String, timeoutSeconds: Long = 5): JsonObject? {
        while (true) {
            val events = nextEvents(timeoutSeconds)
            if (events.isEmpty()) return null
            events.firstOrNull { it.get("type").asString == type }?.let { return it }
        }
    }

    fun stop() {
        server.shutdown()
    }
}
