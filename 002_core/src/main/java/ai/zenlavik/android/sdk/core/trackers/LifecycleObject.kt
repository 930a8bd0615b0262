/*
 * Builder collects two event-name filters and build() makes an instance that does nothing until
 * startListening() registers its activity callbacks with the Application. After that, each
 * activity lifecycle callback maps to one of the constant names, and onActivityEvent forwards it
 * only if the name is in the activity filter. Fragment callbacks are attached to an activity's
 * fragment manager from inside that activity's CREATE callback, so fragment events flow only after
 * their host activity was created under a listening instance. Both paths end in the one listener
 * this instance creates for itself.
 */
package ai.zenlavik.android.sdk.core.trackers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Activity event names compared against the activity filter; STOP exists only here, since
 * fragments have no stopped callback.
 */
object LifecycleEventsActivity {
    const val CREATE = "CREATE"
    const val RESUME = "RESUME"
    const val PAUSE = "PAUSE"
    const val STOP = "STOP"
}

/**
 * Fragment event names share the activity strings, but each list is only checked against its own
 * filter, so "CREATE" in one filter does not enable the other.
 */
object LifecycleEventsFragment {
    const val CREATE = "CREATE"
    const val RESUME = "RESUME"
    const val PAUSE = "PAUSE"
}

/**
 * Hears the host's activity and fragment lifecycle and hands the events named in the filters on to
 * a CFLifecycleListener. Fragments are followed in FragmentActivity hosts only.
 */
class LifecycleObject private constructor(
    private val application: Application,
    private val activityEventFilter: List<String>,
    private val fragmentEventFilter: List<String>,
) {

    /**
     * Receives only the events that passed the filters; the fragment call also carries the
     * fragment's context, which may be null.
     */
    interface Listener {
        fun onReceiveActivityEvent(activity: Activity, event: String, bundle: Bundle?)
        fun onReceiveFragmentEvent(fragment: Fragment, context: Context?, event: String, bundle: Bundle?)
    }

    /**
     * Created once per LifecycleObject, so each built instance forwards to a listener of its own.
     */
    private val listener: Listener = CFLifecycleListener()

    /**
     * Activities created before this call never report CREATE, so their fragment managers never
     * get the fragment callbacks; call it before the first activity is created to follow
     * everything.
     */
    fun startListening() {
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    /**
     * Plain membership test on the list: an empty filter forwards nothing, and duplicates in the
     * filter have no effect.
     */
    private fun onActivityEvent(activity: Activity, event: String, bundle: Bundle?) {
        if (event in activityEventFilter) listener.onReceiveActivityEvent(activity, event, bundle)
    }

    private fun onFragmentEvent(fragment: Fragment, context: Context?, event: String, bundle: Bundle?) {
        if (event in fragmentEventFilter) listener.onReceiveFragmentEvent(fragment, context, event, bundle)
    }

    /**
     * One callbacks object is shared by every FragmentActivity's manager, so events from all hosts
     * go through the same fragment filter.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Context is read at callback time and passed on as it is, with the saved state bundle
        // only on CREATE.
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) =
            onFragmentEvent(f, f.context, LifecycleEventsFragment.CREATE, savedInstanceState)

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) =
            onFragmentEvent(f, f.context, LifecycleEventsFragment.RESUME, null)

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) =
            onFragmentEvent(f, f.context, LifecycleEventsFragment.PAUSE, null)
    }

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                // Registered before CREATE is forwarded; true makes child fragments nested inside
                // other fragments report too.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
            onActivityEvent(activity, LifecycleEventsActivity.CREATE, savedInstanceState)
        }

        override fun onActivityResumed(activity: Activity) =
            onActivityEvent(activity, LifecycleEventsActivity.RESUME, null)

        override fun onActivityPaused(activity: Activity) =
            onActivityEvent(activity, LifecycleEventsActivity.PAUSE, null)

        override fun onActivityStopped(activity: Activity) =
            onActivityEvent(activity, LifecycleEventsActivity.STOP, null)

        // These callbacks forward nothing, and nothing is unregistered when an activity is
        // destroyed.
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Both filters start empty, so a filter that is never set blocks all events of its kind.
     */
    class Builder(private val application: Application) {
        private var activityEventFilter: List<String> = emptyList()
        private var fragmentEventFilter: List<String> = emptyList()

        /**
         * Replaces the previous filter instead of adding to it; the list is stored as given.
         */
        fun setActivityEventFilter(events: List<String>): Builder {
            activityEventFilter = events
            return this
        }

        fun setFragmentEventFilter(events: List<String>): Builder {
            fragmentEventFilter = events
            return this
        }

        /**
         * Each call yields a separate instance with its own callbacks and listener, none of them
         * started.
         */
        fun build(): LifecycleObject {
            return LifecycleObject(application, activityEventFilter, fragmentEventFilter)
        }
    }
}
