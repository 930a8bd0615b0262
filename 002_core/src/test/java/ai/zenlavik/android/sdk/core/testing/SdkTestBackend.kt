package ai.zenlavik.android.sdk.core.testing

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.builders.CFLog
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings

import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

import com.google.gson.Gson
import com.google.gson.JsonArray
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
class SdkTestBackend(var responseCode: Int = 200) {
    val server = MockWebServer()

    /** The JSON list served on GET nudge/sdk/...; while null, that path answers like any other. */
    var nudges: String? = null

    fun start(userId: String? = "user-1", updateImmediately: Boolean = true): Application {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (nudges != null && request.path!!.startsWith("/v1/nudge/sdk/")) MockResponse().setBody(nudges!!)
                else MockResponse().setResponseCode(responseCode)
        }
        server.start()
        CoreConstants.apiBaseUrl = server.url("/v1/").toString()
        val application = RuntimeEnvironment.getApplication()
        // Robolectric's device has no ANDROID_ID; a real device always has one.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // A host app's WorkManager starts with the app; a fresh one per test, on this test's app.
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(application, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
        )
        CFLog.Builder().init(application).setSdkKey("test-key").updateImmediately(updateImmediately)
            .setLifecycleEvent(Lifecycle.Event.ON_CREATE).build()
        if (userId != null) CFSetup().updateUserId(userId)
        return application
    }

    /** Tells WorkManager that a validated network is up, so work with a CONNECTED constraint runs. */
    fun connectNetwork() {
        val connectivityManager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        shadowOf(connectivityManager).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, capabilities)
        }
    }

    /**
     * Runs queued work that waits for a network (the upload workers) and collects the requests it
     * makes, until [count] came or the time is up. WorkManager hears of the network on the main
     * looper, so the looper is idled while waiting.
     */
    fun awaitWorkRequests(count: Int, timeoutMillis: Long = 10000): List<RecordedRequest> {
        val requests = mutableListOf<RecordedRequest>()
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (requests.size < count && System.currentTimeMillis() < deadline) {
            connectNetwork()
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(200, TimeUnit.MILLISECONDS)?.let { requests.add(it) }
        }
        return requests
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

    /** The catalog items of [subject] stored for the next upload, as the upload would send them. */
    fun storedCatalog(subject: CatalogSubject): JsonArray =
        Gson().toJsonTree(PaperObject.readCatalog(subject) ?: emptyList<Any>()).asJsonArray

    /** The events stored for the next upload (updateImmediately off), as the upload would send them. */
    fun storedEvents(): List<JsonObject> =
        Gson().toJsonTree(PaperObject.readEvents() ?: emptyList<Any>()).asJsonArray.map { it.asJsonObject }

    /**
     * The exception reports stored for the next upload. A validator's reject (ExceptionManager's
     * throw* helpers) is stored here, not posted to ingest/sdk/crash at once.
     */
    fun storedExceptions(): List<JsonObject> =
        Gson().toJsonTree(PaperObject.readExceptionEvents() ?: emptyList<Any>()).asJsonArray.map { it.asJsonObject }

    fun stop() {
        server.shutdown()
    }
}
