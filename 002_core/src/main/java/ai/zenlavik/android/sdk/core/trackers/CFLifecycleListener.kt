package ai.zenlavik.android.sdk.core.trackers

import ai.zenlavik.android.sdk.core.CFCoreEvent
import ai.zenlavik.android.sdk.core.event_models.event_objects.AppObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.PageObject
import ai.zenlavik.android.sdk.core.event_types.AppAction
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.trackers.models.FragmentCustomPageObject
import ai.zenlavik.android.sdk.core.utils.CfPageEvent
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * CFLifecycleListener is an internal SDK class that is not meant to be edited by the developer.
 * @property startTime This time is recorded when an Activity comes to foreground.
 * @property previousStartTime We preserve the start time of an activity establishing a previousStartTime here.
 * It is used when logging the page event of an activity on stop.
 * @property resumedActivity identity of the activity resumed last. Its STOP means the app went to the background.
 * @property pageCreateTime This time is recorded when an Activity is created, and later used to calculate page render time.
 * @property pageRenderTime Pages time taken in rendering.
 * @property oldPageRenderTime This stores the pageRenderTime before a new activity's render time is set.
 * Same as fragmentRenderTime == oldFragmentRenderTime.
 * @property previousFragmentList holds the fragment pages recorded for the current activity.
 * @property previousActivityName stores the previous activity title for an activity. Primarily used for logging.
 * @property fragmentStartTime Time when a particular fragment comes in foreground defined by on onResume method.
 * @property fragmentCreateTime Time when a fragment is created
 * @property fragmentRenderTime Time taken for fragment to render.
 * @property oldFragmentRenderTime This stores the fragmentRenderTime before a new fragment's render time is set.
 * Same as pageRenderTime == oldPageRenderTime.
 */

class CFLifecycleListener : LifecycleObject.Listener {

    private var startTime: Long? = null
    private var previousStartTime: Long? = null
    private var resumedActivity: Int? = null
    private var pageCreateTime: Long = 0L
    private var pageRenderTime: Long = 0
    private var oldPageRenderTime: Long = 0
    private val previousFragmentList: ArrayList<FragmentCustomPageObject> = arrayListOf()
    private var previousActivityName: String = ""
    private var fragmentStartTime: Long? = null
    private var fragmentCreateTime: Long = 0L
    private var fragmentRenderTime: Long = 0L
    private var oldFragmentRenderTime: Long = 0L

    override fun onReceiveActivityEvent(
        activity: Activity,
        event: String,
        bundle: Bundle?
    ) {
        when (event) {
            LifecycleEventsActivity.RESUME -> {
                // This runs only for launcher intents while a session is pending. logAppOpenEvents
                // clears isCreateSession, so Open is logged once per session.
                if (activity.intent.hasCategory(Intent.CATEGORY_LAUNCHER) && CoreConstants.isCreateSession) {
                    // Elapsed time since the session started plus 120 ms. For example, a session
                    // started 2000 ms ago gives 2120. logAppOpenEvents turns values above 10,000
                    // into 0.
                    val startTime =
                        (((System.currentTimeMillis() - CoreConstants.sessionStartTime) + 120))
                    logAppOpenEvents(startTime.toInt(), CoreConstants.sessionStartTime)
                }
                // The previous activity's STOP arrives after this RESUME, so its start time is
                // kept here for STOP to log.
                previousStartTime = startTime
                startTime = System.currentTimeMillis()
                resumedActivity = System.identityHashCode(activity)
                // Fragments recorded so far are moved here, one per distinct pageObject, and the
                // shared list is emptied.
                previousFragmentList.addAll(
                    CoreConstants.fragmentList
                        .distinctBy { it.pageObject }
                )
                CoreConstants.fragmentList.clear()
                if (pageCreateTime != 0L) {
                    // Render time is measured when the posted runnable runs. pageCreateTime is
                    // reset, so a later resume without CREATE reports 0.
                    activity.window.decorView.rootView.post {
                        pageRenderTime = System.currentTimeMillis() - pageCreateTime
                        pageCreateTime = 0L
                    }
                } else pageRenderTime = 0
            }
            LifecycleEventsActivity.PAUSE -> {
                /**
                 * onPause is being also called before onResume. Hence, a temporary value
                 * is stored so that it can be used by new pages.
                 */
                oldPageRenderTime = pageRenderTime
                // A title set through CfPageEvent wins. Otherwise the class name after the last
                // dot is used.
                previousActivityName =
                    CfPageEvent.pageTitle.ifEmpty { getActivityName(activity.localClassName) }
            }
            LifecycleEventsActivity.STOP -> {
                if (CoreConstants.fragmentList.isNotEmpty()) {
                    previousFragmentList.addAll(
                        CoreConstants.fragmentList
                            .distinctBy { it.pageObject }
                    )
                    CoreConstants.fragmentList.clear()
                }
                // Prefers the previous activity's start time and falls back to the current one.
                // logPageEvent clears previousStartTime once it logs. The STOP of the activity resumed
                // last clears startTime, logged or not, so no later page is timed from it.
                if (CoreConstants.allowAutoPageTrack)
                    previousStartTime?.let { timeStamp ->
                        logPageEvent(
                            timeStamp,
                            oldPageRenderTime,
                            activity
                        )
                    }
                        ?: startTime?.let { logPageEvent(it, oldPageRenderTime, activity) }
                if (resumedActivity == System.identityHashCode(activity)) startTime = null
            }
            LifecycleEventsActivity.CREATE -> {
                CoreConstants.currentActivity = activity
                // The page title is reset so the previous activity's title is not reused for this
                // one.
                CfPageEvent.pageTitle = ""
                pageCreateTime = System.currentTimeMillis()
            }
        }
    }

    override fun onReceiveFragmentEvent(
        fragment: Fragment,
        context: Context?,
        event: String,
        bundle: Bundle?
    ) {
        when (event) {
            LifecycleEventsFragment.RESUME -> {
                // Only fragments whose class name contains the app's package are timed and titled.
                if (verifyFragmentClassPath(fragment)) {
                    fragmentStartTime = System.currentTimeMillis()

                    if (CfPageEvent.fragmentTitle.isEmpty())
                        CfPageEvent.fragmentTitle = getFragmentName(
                            fragment.javaClass.canonicalName!!
                        )
                }
                // Same measurement as for activities. A resume without a pending CREATE or a root
                // view reports 0.
                if (fragmentCreateTime != 0L && fragment.view?.rootView != null) {
                    fragment.view?.rootView?.post {
                        fragmentRenderTime = System.currentTimeMillis() - fragmentCreateTime
                        fragmentCreateTime = 0L
                    }
                } else fragmentRenderTime = 0L
            }
            LifecycleEventsFragment.PAUSE -> {
                // Saved before a following fragment's RESUME can overwrite fragmentRenderTime.
                oldFragmentRenderTime = fragmentRenderTime
                if (verifyFragmentClassPath(fragment) && fragmentStartTime != null) {
                    // The value is in seconds, e.g. 2500 ms gives 2.5. Visits of 1 s or less are
                    // not recorded and keep fragmentStartTime.
                    val fragmentTimeDiff = (System.currentTimeMillis() - fragmentStartTime!!) / 1000.0f
                    if (fragmentTimeDiff > 1.0f) {
                        val fragmentItem = FragmentCustomPageObject(
                            PageObject(
                                getFragmentPath(fragment.javaClass.canonicalName!!),
                                CfPageEvent.fragmentTitle,
                                CoreConstants.roundOffFloat(fragmentTimeDiff),
                                validateRenderTime(oldFragmentRenderTime, 70)
                            ),
                            System.currentTimeMillis()
                        )
                        CoreConstants.fragmentList.add(fragmentItem)
                        CfPageEvent.fragmentTitle = ""
                        fragmentStartTime = null
                    }
                }
            }
            LifecycleEventsFragment.CREATE -> {
                fragmentCreateTime = System.currentTimeMillis()
            }
        }
    }


    /**
     * A constant offset is added to non-zero render times:
     * 70ms for a fragment and 100ms for an Activity.
     */

    private fun validateRenderTime(renderTime: Long, constantValue: Int): Int {
        // Non-positive values give 0. For example, a 250 ms fragment render gives 320.
        return if (renderTime <= 0) {
            0
        } else {
            renderTime.toInt() + constantValue
        }
    }

    private fun logPageEvent(pageStartTime: Long, pageRenderingTime: Long, activity: Activity) {
        val timeDiff = (System.currentTimeMillis() - pageStartTime) / 1000.0f
        val path = getActivityPath(activity.packageName, activity.localClassName)

        // Visits of 1 s or less and the SDK's notification activity are not logged. The fragment
        // list and previousStartTime are kept in that case.
        if (timeDiff > 1.0f && !path.contains(".nudge.activities.CFNotificationActivity")) {
            // When fragments were recorded, each is logged as its own page instead of the
            // activity.
            if (previousFragmentList.isNotEmpty()) {
                previousFragmentList.forEach {
                    updatePageEvent(it.pageObject, it.logTime)
                }
            } else {
                updatePageEvent(
                    PageObject(
                        path,
                        previousActivityName,
                        CoreConstants.roundOffFloat(timeDiff),
                        validateRenderTime(pageRenderingTime, 100),
                        CfPageEvent.pageMeta
                    )
                )
            }
            previousFragmentList.clear()
            previousStartTime = null
        }
    }

    /**
     * eventLogTime is 0 for activity pages. For fragments it carries the time
     * at which the fragment page was recorded.
     */
    private fun updatePageEvent(pageObject: PageObject, eventLogTime: Long = 0L) {

        // Render times above 10,000 ms are logged as 0.
        pageObject.renderTime.also {
            if (it > 10_000)
                pageObject.renderTime = 0
        }

        CFCoreEvent.logIngest(
            CoreEventType.Page,
            pageObject,
            isUpdateImmediately = CoreConstants.updateImmediately,
            eventTime = eventLogTime
        )
    }

    /**
     * For example, package "com.app" and local name "ui.MainActivity" give "com.app.ui". With no
     * dot, the package alone is returned.
     */
    private fun getActivityPath(path: String, name: String): String {
        return if (name.lastIndexOf(".") == -1) path else "$path.${
            name.substring(
                0,
                name.lastIndexOf(".")
            )
        }"
    }


    /**
     * For example, "ui.MainActivity" gives "MainActivity". With no dot, the whole name is
     * returned.
     */
    private fun getActivityName(name: String): String {
        return name.substring(name.lastIndexOf(".") + 1)
    }

    private fun verifyFragmentClassPath(f: Fragment): Boolean {
        return f.javaClass.canonicalName!!.contains(f.requireActivity().packageName)
    }

    /**
     * Requires at least one dot. For example, "com.app.ui.HomeFragment" gives "com.app.ui".
     */
    private fun getFragmentPath(fullPath: String): String {
        return fullPath.substring(0, fullPath.lastIndexOf("."))
    }

    private fun getFragmentName(fullPath: String): String {
        return fullPath.substring(fullPath.lastIndexOf(".") + 1)
    }

    private fun logAppOpenEvents(startTime: Int = 0, eventTime: Long = 0L) {
        // if start time become greater than 10sec, we set it as 0
        val computedTime = if (startTime > 10_000) 0 else startTime
        CFCoreEvent.logIngest(
            CoreEventType.App,
            AppObject(
                action = AppAction.Open,
                startTime = computedTime
            ), eventTime = eventTime
        )
        // Cleared so a later launcher RESUME in the same session logs no second Open.
        CoreConstants.isCreateSession = false
    }

}
