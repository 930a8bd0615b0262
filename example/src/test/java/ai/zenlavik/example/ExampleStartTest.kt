package ai.zenlavik.example

import ai.zenlavik.android.sdk.core.R
import ai.zenlavik.backend.BackendStandIn

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.widget.TextView

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.startup.InitializationProvider

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

import java.nio.file.Path
import java.time.Duration

/**
 * Starts the example the way a device would: its providers, then its launcher activity, created, resumed
 * and stopped; then the device's network comes up, and the SDK's workers upload and fetch nudges.
 * With -Dexample.baseUrl=... it runs against that (running) stand-in and only reports what it saw; without,
 * it starts a stand-in of its own on a free port and checks what that received.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleStartTest {

    companion object {
        private var backend: BackendStandIn? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            if (System.getProperty("example.baseUrl") != null) return
            // the manifest's key and the sample nudge file, the way the README starts the stand-in
            backend = BackendStandIn(0, "example-key", BackendStandIn.readNudges(Path.of("nudges.json")), System.out)
                .start()
            System.setProperty("example.baseUrl", backend!!.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend?.stop()
            if (backend != null) System.clearProperty("example.baseUrl")
        }
    }

    @Test
    fun exampleStartSendsItsEventsAndShowsItsNudges() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's device has no ANDROID_ID, and on SDK 28+ gives the app no default process name (WorkManager
        // runs work only in that process); a real device has both.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "example-device")
        app.applicationInfo.processName = app.packageName
        // A device creates the manifest's providers as the app starts; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        connectNetwork(app)

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        // on screen for 2 s (the SDK logs a page seen for more than 1 s of wall-clock time)
        run(2000)
        activity.pause().stop()
        // ProcessLifecycleOwner reports the stop after 700 ms, the SDK logs the background 1.5 s later
        run(2500)

        val stub = backend
        awaitRun(app) {
            nudgeShown(app) != null && (stub == null || expectedLines.all { expected -> stub.lines().any { expected in it } })
        }
        println("ExampleStartTest: notification shown: " + (nudgeShown(app)?.extras?.getCharSequence(Notification.EXTRA_TITLE)))

        // the in-app message of the same automatic fetch shows once the app is back (or at once, if it came then)
        activity.restart().resume()
        awaitRun(app) { inAppShown() != null && (stub == null || stub.lines().any { "example_in_app_1" in it && "\"response\":\"shown\"" in it }) }
        println("ExampleStartTest: in-app message shown: " + inAppShown())
        if (stub == null) return

        for (expected in expectedLines + "type=nudge_response props={\"ref\":\"example_in_app_1\"") {
            assertTrue("the stand-in printed no \"$expected\"", stub.lines().any { expected in it })
        }
        assertEquals("Hello from the backend", nudgeShown(app)!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Welcome back", inAppShown())
    }

    private fun inAppShown(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.TitleText)?.text?.toString()

    private val user = "user=" + MainActivity.USER_ID

    private val expectedLines = listOf(
        "/v1/ingest/log $user type=app props={\"action\":\"open\"",
        "/v1/ingest/log $user type=identify",
        "/v1/ingest/log $user type=module_selection",
        "/v1/ingest/log $user type=search",
        "/v1/ingest/log $user type=item_request",
        "/v1/ingest/log $user type=module ",
        "/v1/ingest/log $user type=milestone",
        "/v1/ingest/log $user type=patient",
        "/v1/ingest/log $user type=payment_method",
        "/v1/ingest/log $user type=page",
        "/v1/ingest/log $user type=app props={\"action\":\"background\"",
        "/v1/ingest/catalog/user id=" + MainActivity.USER_ID,
        "GET /v1/nudge/sdk/" + MainActivity.USER_ID
    )

    private fun nudgeShown(app: Application): Notification? =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .firstOrNull { it.channelId == "CF_NOTIFICATION_CHANNEL" }

    /** The device's network comes up: the connectivity broadcast and WorkManager's network callbacks hear of it. */
    private fun connectNetwork(app: Application) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // sticky, as the platform sends it: a receiver registered later hears it at once
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        reportNetwork(app)
    }

    /** Tells the network callbacks registered so far (WorkManager registers its own once work waits). */
    private fun reportNetwork(app: Application) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        val capabilities = connectivity.getNetworkCapabilities(network)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
    }

    /**
     * Runs the main looper while WorkManager's threads and the HTTP calls go on, until [done] or 20 s, then one
     * second more for the answers still on their way.
     */
    private fun awaitRun(app: Application, done: () -> Boolean) {
        var left = 200
        while (left-- > 0 && !done()) {
            run(100)
        }
        run(1000)
    }

    /** Lets [millis] pass on the main looper's clock and the wall clock alike. */
    private fun run(millis: Long) = repeat((millis / 100).toInt()) {
        reportNetwork(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
}
