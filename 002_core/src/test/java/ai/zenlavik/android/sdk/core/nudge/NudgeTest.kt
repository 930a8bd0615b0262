/*
 * Tests nudge delivery end to end: SdkTestBackend serves the nudges JSON set by each test, and the
 * SDK answers every nudge with a nudge_response event that nextResponse reads back. Push nudges
 * reach the device through a connectivity broadcast and WorkManager, in-app messages through
 * CFInAppMessage.show or a stored message shown on the next resume. Network work runs off the main
 * thread while notifications, dialogs and workers need the main looper, so waitFor alternates real
 * sleeping with looper idling. Many switches are global objects, and tearDown sets each one back
 * to the value the other tests expect.
 */
package ai.zenlavik.android.sdk.core.nudge

import ai.zenlavik.android.sdk.core.R
import ai.zenlavik.android.sdk.core.builders.CFLog
import ai.zenlavik.android.sdk.core.nudge.activities.CFNotificationActivity
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeScreenType
import ai.zenlavik.android.sdk.core.nudge.interfaces.NudgeOnClickInterface
import ai.zenlavik.android.sdk.core.nudge.interfaces.NudgeOnClickObject
import ai.zenlavik.android.sdk.core.nudge.interfaces.in_app_nudge.CFInAppMessage
import ai.zenlavik.android.sdk.core.nudge.models.NudgeCallToActionResourceObject
import ai.zenlavik.android.sdk.core.nudge.repository.NudgeRepository
import ai.zenlavik.android.sdk.core.nudge.services.GetBackendNudgeService
import ai.zenlavik.android.sdk.core.nudge.utils.CFNudgePermissionManager
import ai.zenlavik.android.sdk.core.nudge.utils.NotificationConstants
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View

import androidx.lifecycle.Lifecycle

import okhttp3.mockwebserver.RecordedRequest

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NudgeTest {
    private val backend = SdkTestBackend()
    private lateinit var app: Application
    /**
     * Read anew on each access from the shadow NotificationManager, so waitFor sees notifications
     * as they are posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        // start returns the Application that the SDK was set up with.
        app = backend.start()
    }

    @After
    fun tearDown() {
        backend.stop()
        CoreConstants.isAppOpen = false
        CoreConstants.isAppPaused = false
        CoreConstants.currentActivity = null
        CoreConstants.autoShowInAppNudge = true
        CFNudgePermissionManager.areCFNotificationsEnabled = true
        CFNudgePermissionManager.areCFInAppMessagesEnabled = true
        // Some tests depend on a 1000 ms initial delay for in-app messages, so the default is
        // restored.
        NotificationConstants.IN_APP_MESSAGE_INITIAL_DELAY_IN_MILLIS = 1000L
        NudgeOnClickObject.nudgeOnClickInterface = null
    }

    /**
     * Builds one nudge; the default expiry lies far ahead, and render_method and nd type can be
     * changed to make a nudge expired or invalid.
     */
    private fun nudge(ref: String, method: String = "push_notification", expireAt: String = "2099-01-01T00:00:00Z", type: String = "message") =
        """{"ref":"$ref","time":"2024-04-12T11:54:00Z","expire_at":"$expireAt","nd":{"type":"$type","cta":"add_to_cart",
        "render_method":"$method","message":{"title":"Hi <b>$ref</b>","body":"<p>Body</p>","tags":[],
        "tmpl_cfg":{"tmpl_type":"item_pair","item_pair_cfg":{"item_type":"drug"}}}},"extra":{"item_pair":{"ids":["d1"]}}}"""

    /** Idles the main looper in steps of 100 ms until [done], for at most 100 steps. */
    private fun waitFor(done: () -> Boolean) {
        // The 50 ms sleep gives background threads real time, the 100 ms idle runs what they
        // posted to the main looper.
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        fail("condition not met within 100 steps")
    }

    /** The ref and response of the next nudge_response event. */
    private fun nextResponse(): Pair<String, String> =
        backend.nextEvent("nudge_response")!!.getAsJsonObject("props").let { it["ref"].asString to it["response"].asString }

    /**
     * The host's real path: a connectivity broadcast reaches GetBackendNudgeService, which enqueues
     * the periodic GetNotificationNudgeWorker; WorkManager runs it once the network is validated.
     */
    private fun fetchThroughWorker(vararg nudges: String) {
        // The nudges are served as one JSON array, in the given order.
        backend.nudges = nudges.joinToString(",", "[", "]")
        // GetBackendNudgeService acts only while the active network has internet; WorkManager's
        // CONNECTED constraint reads the same capabilities and also needs VALIDATED.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities carrying INTERNET and VALIDATED are installed for the active network before
        // the broadcast.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The connectivity broadcast is the trigger the receiver listens for.
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // WorkManager starts a worker on the main thread, so the looper is idled while waiting.
        var request: RecordedRequest? = null
        waitFor {
            // Checked again each step until the fetch request appears.
            request = backend.next("nudge/sdk", 0)
            request != null
        }
        // The path carries the backend's default user id and asks only for push notifications.
        assertEquals("/v1/nudge/sdk/user-1?render_method=push_notification", request!!.path)
    }

    @Test
    fun pushNudgeIsShownAndExpiredOneAnsweredExpired() {
        // n2 expired in 2020, so it is answered "expired" and never shown.
        fetchThroughWorker(nudge("n1"), nudge("n2", expireAt = "2020-01-01T00:00:00Z"), nudge("n3"))
        assertEquals("n2" to "expired", nextResponse())
        // each nudge has a notification of its own
        waitFor { notifications.size == 2 }
        // All nudges use one channel, and each nudge's title comes from its ref.
        assertEquals(listOf("CF_NOTIFICATION_CHANNEL"), notifications.map { it.channelId }.distinct())
        assertEquals(listOf("Hi n1", "Hi n3"), notifications.map { shadowOf(it).contentTitle.toString() }.sorted())
    }

    @Test
    fun tappingPushNudgeSendsOpenThenLaunchesHostOrHandsCtaToListener() {
        // A launcher activity is registered so the package manager can resolve the host's launch
        // intent.
        val launcher = ComponentName(app.packageName, "${app.packageName}.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
        fetchThroughWorker(nudge("n1"))
        waitFor { notifications.isNotEmpty() }
        // The intent inside the notification's PendingIntent is what a tap would deliver.
        val tap = shadowOf(notifications.single().contentIntent).savedIntent

        // Without a click listener, opening sends "open" and starts the host's launcher activity.
        val first = Robolectric.buildActivity(CFNotificationActivity::class.java, tap).setup().get()
        assertEquals("n1" to "open", nextResponse())
        assertEquals(launcher, shadowOf(first).nextStartedActivity.component)

        var opened: Pair<String, NudgeCallToActionResourceObject>? = null
        // With a listener set, the same tap hands over the cta and a resource built from item type
        // "drug" and the first id "d1".
        NudgeOnClickObject.nudgeOnClickInterface = object : NudgeOnClickInterface {
            override fun onNudgeOpened(ctaType: String, nudgeCallToActionResourceObject: NudgeCallToActionResourceObject) {
                opened = ctaType to nudgeCallToActionResourceObject
            }
        }
        val second = Robolectric.buildActivity(CFNotificationActivity::class.java, tap).setup().get()
        // The listener call is posted to the main looper, so it runs only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("n1" to "open", nextResponse())
        assertEquals("add_to_cart" to NudgeCallToActionResourceObject("drug", "d1"), opened)
        // Once the listener handles the tap, no activity is started.
        assertNull(shadowOf(second).nextStartedActivity)
    }

    @Test
    fun inAppMessageOnDemandIsShownThenOpenedOrDiscarded() {
        // Auto-show is off, so in-app messages are shown only when the test asks for them.
        CFLog.Builder().init(app).setAutoShowInAppNudge(false).setLifecycleEvent(Lifecycle.Event.ON_RESUME).build()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        backend.nudges = "[${nudge("m1", "in_app_message")},${nudge("m2", "in_app_message")}]"

        // an unknown screen name is reported and fetches nothing
        CFLog.Builder().disableDebugMode()
        CFInAppMessage.show("Cart")
        assertTrue(backend.storedExceptions().any { "Invalid NudgeScreenType provided" in it.toString() })
        CFInAppMessage.show(NudgeScreenType.Home)
        // The screen type is sent lowercased as render_page, together with render_method
        // in_app_message.
        val request = backend.next("nudge/sdk")!!.requestUrl!!
        assertEquals("home", request.queryParameter("render_page"))
        assertEquals("in_app_message", request.queryParameter("render_method"))
        waitFor { ShadowDialog.getShownDialogs().size == 2 }
        // The two "shown" answers may arrive in either order, so they are compared as sets.
        assertEquals(setOf("m1" to "shown", "m2" to "shown"), setOf(nextResponse(), nextResponse()))

        val (dialog1, dialog2) = ShadowDialog.getShownDialogs()
        (dialog1.findViewById<View>(R.id.TitleText)!!.parent as View).performClick()
        Robolectric.buildActivity(CFNotificationActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertEquals("m1" to "open", nextResponse())
        // The close button sends "discard" instead of "open".
        dialog2.findViewById<View>(R.id.btnClosePopup)!!.performClick()
        assertEquals("m2" to "discard", nextResponse())
        assertTrue(!dialog1.isShowing && !dialog2.isShowing)
    }

    @Test
    fun inAppMessageArrivingInBackgroundIsShownOnNextResume() {
        // Resuming and then pausing leaves the app in the background before the message arrives.
        CFLog.Builder().init(app).setLifecycleEvent(Lifecycle.Event.ON_RESUME).build()
        Robolectric.buildActivity(Activity::class.java).setup()
        CFLog.Builder().init(app).setLifecycleEvent(Lifecycle.Event.ON_PAUSE).build()

        fetchThroughWorker(nudge("m1", "in_app_message"))
        // While in the background the fetched message is stored instead of shown.
        waitFor { PaperObject.readInAppMessage()!!.isNotEmpty() }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        // The next resume shows the stored message, answers "shown" and empties the store.
        CFLog.Builder().init(app).setLifecycleEvent(Lifecycle.Event.ON_RESUME).build()
        waitFor { ShadowDialog.getShownDialogs().size == 1 }
        assertEquals("m1" to "shown", nextResponse())
        assertTrue(PaperObject.readInAppMessage()!!.isEmpty())
        // each resume replaced the connectivity receiver instead of adding one
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is GetBackendNudgeService })
    }

    @Test
    fun nudgesSwitchedOffByTheHostAreAnsweredBlock() {
        // Both kinds of nudge switched off by the host are answered "block" and nothing is posted.
        CFNudgePermissionManager.areCFNotificationsEnabled = false
        CFNudgePermissionManager.areCFInAppMessagesEnabled = false
        backend.nudges = "[${nudge("n1")},${nudge("m1", "in_app_message")}]"
        // Fetches directly, without the broadcast and worker path.
        NudgeRepository.getNotification(app)
        assertEquals(setOf("n1" to "block", "m1" to "block"), setOf(nextResponse(), nextResponse()))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun invalidNudgesAreAnsweredErrorWithTheReason() {
        // x1 has an unknown render method, x2 an nd type the checks reject; each answer's details
        // give the reason.
        backend.nudges = "[${nudge("x1", "banner")},${nudge("x2", type = "in_app_component")}]"
        NudgeRepository.getNotification(app)
        // Two answers are read and compared as a set, since their order is not fixed.
        val answers = List(2) {
            backend.nextEvent("nudge_response")!!.getAsJsonObject("props")
                .let { it["ref"].asString to "${it["response"].asString}: ${it["details"].asString}" }
        }
        assertEquals(
            setOf("x1" to "error: Invalid Nudge Render Type provided", "x2" to "error: Empty Nudge Type provided"),
            answers.toSet()
        )
    }
}
