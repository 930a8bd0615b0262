/*
 * Drives the core SDK through Robolectric activity, fragment and service lifecycles. It checks
 * which app and page events reach the mock backend, and which SDK key source ends up in the
 * Authorization header. Each test starts SdkTestBackend, triggers transitions either directly on
 * controllers or through CFLog.Builder, then reads the next matching ingest/log event. Page timing
 * uses real Thread.sleep calls, while the background report uses looper time. tearDown resets the
 * static CoreConstants and CfPageEvent fields so one test's key, session flag, fragments and title
 * do not carry into the next.
 */
package ai.zenlavik.android.sdk.core.trackers

import ai.zenlavik.android.sdk.core.CFCoreEvent
import ai.zenlavik.android.sdk.core.builders.CFLog
import ai.zenlavik.android.sdk.core.event_models.event_objects.PageObject
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.services.AppLifecycleService
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.core.utils.CfPageEvent
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * A fragment with a bare view, so something is attached to android.R.id.content whose class name
 * can become the page title.
 */
class TestFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}

/**
 * A FragmentActivity subclass with its own class name, so its page title can be told apart from a
 * plain Activity's.
 */
class HostActivity : FragmentActivity()

@RunWith(RobolectricTestRunner::class)
class LifecycleTrackingTest {
    private val backend = SdkTestBackend()

    @After
    fun tearDown() {
        backend.stop()
        CoreConstants.sdkKey = ""
        CoreConstants.isCreateSession = true
        CoreConstants.fragmentList.clear()
        CfPageEvent.fragmentTitle = ""
    }

    /**
     * Calls no setSdkKey, so the build relies on whatever key CoreConstants already holds. With
     * the key cleared, this build is what leads to the invalid-key report checked in the key test.
     */
    private fun lifecycle(event: Lifecycle.Event) =
        CFLog.Builder().init(RuntimeEnvironment.getApplication()).setLifecycleEvent(event).build()

    /**
     * The !! throws if no event of that type arrives within nextEvent's default 5 s wait, which
     * fails the test.
     */
    private fun props(type: String) = backend.nextEvent(type)!!.getAsJsonObject("props")

    @Test
    fun keyComesFromSetSdkKeyOrTheManifestAndAMissingOneIsReported() {
        backend.start()
        CFCoreEvent.logIngest(CoreEventType.Page, PageObject("p", "t", 2f))
        // start() set the key through setSdkKey, and it is sent as a bearer token.
        assertEquals("Bearer test-key", backend.next("ingest/log")!!.getHeader("Authorization"))

        val application = RuntimeEnvironment.getApplication()
        CoreConstants.sdkKey = ""
        lifecycle(Lifecycle.Event.ON_CREATE)
        assertTrue(backend.storedExceptions().any { it.toString().contains("Invalid SDK Key Provided.") })

        // Puts a key into the app's manifest metadata under the SDK's application-key name.
        // Clearing the constant again afterwards makes the next log use this key.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("ai.zenlavik.android.sdk.APPLICATION_KEY", "manifest-key") }
        CoreConstants.sdkKey = ""
        CFCoreEvent.logIngest(CoreEventType.Page, PageObject("p", "t", 2f))
        assertEquals("Bearer manifest-key", backend.next("ingest/log")!!.getHeader("Authorization"))
    }

    @Test
    fun appOpenBackgroundResumeAndCloseAreLogged() {
        backend.start()
        lifecycle(Lifecycle.Event.ON_RESUME)
        // An activity started from a MAIN/LAUNCHER intent after ON_RESUME. The next app event read
        // after both must have the open action.
        Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        assertEquals("open", props("app").get("action").asString)

        lifecycle(Lifecycle.Event.ON_STOP)
        // The background event is read only after 1.6 s of main-looper time has passed following
        // ON_STOP, so a shorter advance may not release it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals("background", props("app").get("action").asString)

        lifecycle(Lifecycle.Event.ON_RESUME)
        assertEquals("resume", props("app").get("action").asString)

        // Removing the task from the SDK's AppLifecycleService is what yields the close action.
        Robolectric.buildService(AppLifecycleService::class.java).create().get().onTaskRemoved(Intent())
        assertEquals("close", props("app").get("action").asString)
    }

    @Test
    fun activityPagesAreTitledByCfPageEventOrTheClassName() {
        backend.start()
        val titled = Robolectric.buildActivity(Activity::class.java).setup()
        CfPageEvent.pageTitle = "Welcome"
        // Real time passes here, so the visit lasts over 1 s. The splash case below shows that
        // visits under 1 s are handled differently.
        Thread.sleep(1100)
        titled.pause().stop()
        assertEquals("Welcome", props("page").get("title").asString)

        // a splash shown under 1 s counts into the page opened over it
        val splash = Robolectric.buildActivity(Activity::class.java).setup()
        // The splash is paused before the home activity starts and stopped only after it. Its
        // short visit therefore overlaps the home page, and the single page read below is titled
        // HostActivity.
        splash.pause()
        val home = Robolectric.buildActivity(HostActivity::class.java).setup()
        splash.stop()
        Thread.sleep(1100)
        home.pause().stop()
        assertEquals("HostActivity", props("page").get("title").asString)
        // back from the background: a short visit logs no page, a later one is timed from its own resume
        home.restart().resume().pause().stop()
        // If timing started at the first restart, the page would span at least 1.0 + 1.1 = 2.1 s.
        // The check below that the duration is under 2 s tells the two cases apart.
        Thread.sleep(1000)
        home.restart().resume()
        Thread.sleep(1100)
        home.pause().stop()
        assertTrue(props("page").get("duration").asFloat < 2f)
        // A 2 s wait with no further page event confirms the short visit logged nothing.
        assertEquals(null, backend.nextEvent("page", 2))
    }

    @Test
    fun fragmentPagesAreLoggedWithTheirActivity() {
        backend.start()
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        // commitNow attaches the fragment synchronously, so it is in place before the 1.1 s wait
        // and the pause.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TestFragment()).commitNow()
        Thread.sleep(1100)
        controller.pause().stop()
        val page = props("page")
        assertEquals("TestFragment", page.get("title").asString)
        // The page path is the package that both TestFragment and HostActivity belong to.
        assertEquals("ai.zenlavik.android.sdk.core.trackers", page.get("path").asString)
        // a short visit after the background logs no page, not the earlier fragment again
        controller.restart().resume().pause().stop()
        assertEquals(null, backend.nextEvent("page", 2))
    }
}
