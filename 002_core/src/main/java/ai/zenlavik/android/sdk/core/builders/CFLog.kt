package ai.zenlavik.android.sdk.core.builders

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.nudge.utils.NotificationConstants
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import android.app.Application
import androidx.lifecycle.Lifecycle

/**
 * Holds only the Builder; nothing is tracked until build() runs with both an application and an
 * event.
 */
class CFLog {
    /**
     * [Builder] class to configure CFLog with different run-time attributes.
     *
     * 1. Minimum initial builder
     * ```kotlin
     * private val cfSdk = CFLog.Builder()
     *                         .init(this)
     *                         .setLifecycleEvent(Lifecycle.Event.ON_START)
     *                         .build()
     * ```
     */
    data class Builder(
        private var application: Application? = null,
        private var event: Lifecycle.Event? = null
    ) {
        /**
         * An Application class instance
         * @param application instance
         */
        fun init(
            application: Application
        ): Builder {
            this.application = application
            return this
        }

        /**
         * Lifecycle Event to observe application status
         * @param event instance
         */
        fun setLifecycleEvent(event: Lifecycle.Event): Builder {
            this.event = event
            return this
        }

        /**
         * Method to tell SDK not to collect any future user activities such as user catalog
         * activities and API calls.
         *
         * @param pauseSDK configuration is set to true or false
         */
        fun setPauseSDK(pauseSDK: Boolean): Builder {
            // Like the other setters below, this writes straight into shared CoreConstants when
            // called, not at build(). The value applies even if build() never runs, and a later
            // Builder overwrites it.
            CoreConstants.pauseSDK = pauseSDK
            return this
        }

        /**
         * Method to set CDN SDK key provided by ZenlaVik in a secure way by attaching this
         * key in the authorization header.
         *
         * @param sdkKey The CDN SDK key provided by ZenlaVik
         */
        fun setSdkKey(sdkKey: String): Builder {
            // The prefix is added here, so callers pass the bare key. For example, "abc" is stored
            // as "Bearer abc", and a key that already has the prefix would get it twice.
            CoreConstants.sdkKey = "Bearer $sdkKey" // setting this key in the authorization header
            return this
        }

        /**
         * Method to disable the debug mode for payload debugging.
         * If debug mode is enabled, debug logs will be visible
         */
        fun disableDebugMode(): Builder {
            // The builder has no matching enable call, so once this runs, debug mode stays off for
            // the process unless CoreConstants is changed elsewhere.
            CoreConstants.isDebugMode = false
            return this
        }

        /**
         * Calling this method will disable activities auto track
         */
        fun disableAutoPageTrack(): Builder {
            // Only turns auto page tracking off; omitting the call leaves CoreConstants unchanged.
            CoreConstants.allowAutoPageTrack = false
            return this
        }

        /**
         * Calling this method will enable new events type to track actions for anonymous(Guest) users
         */
        fun allowAnonymousUsers(): Builder {
            // Only turns anonymous users on; omitting the call leaves CoreConstants unchanged.
            CoreConstants.isAnonymousUserAllowed = true
            return this
        }

        /**
         * Calling this method will determine to display in app nudge automatically or not
         */

        fun setAutoShowInAppNudge(autoShowInAppNudge: Boolean): Builder {
            CoreConstants.autoShowInAppNudge = autoShowInAppNudge
            return this
        }

        /**
         * Method to set whether updates are sent immediately
         * @param isUpdateImmediately
         */
        fun updateImmediately(isUpdateImmediately: Boolean): Builder {
            CoreConstants.updateImmediately = isUpdateImmediately
            return this
        }

        /**
         * Method to set notification title
         * @param notificationTitle
         */
        fun setIngestNotificationTitle(notificationTitle: String): Builder {
            NotificationConstants.INGEST_NOTIFICATION_TITLE = notificationTitle
            return this
        }

        /**
         * Method to set notification description
         * @param notificationDescription
         */
        fun setIngestNotificationDescription(notificationDescription: String): Builder {
            NotificationConstants.INGEST_NOTIFICATION_DESCRIPTION =
                notificationDescription
            return this
        }

        /**
         * Method to set display notification is enabled or not
         * @param isNotificationEnabled
         */
        fun setIngestNotificationEnabled(isNotificationEnabled: Boolean): Builder {
            NotificationConstants.INGEST_NOTIFICATION_ENABLED = isNotificationEnabled
            return this
        }

        /**
         * Method to update notification Show Interval Time
         * @param notificationShowInterval
         */
        fun updateIngestNotificationShowInterval(notificationShowInterval: Long): Builder {
            NotificationConstants.INGEST_NOTIFICATION_INTERVAL_TIME =
                notificationShowInterval
            return this
        }

        /**
         * Method to update message show initial delay
         * @param initialDelayInMillis
         */
        fun updateInAppMessageInitialDelay(initialDelayInMillis: Long): Builder {
            NotificationConstants.IN_APP_MESSAGE_INITIAL_DELAY_IN_MILLIS =
                initialDelayInMillis
            return this
        }

        /**
         * Method to start CFCore initialization process
         * @param application & event are required to be non-null
         */
        fun build(): Builder {
            // The application is checked first, so if both are missing only the init error is
            // raised. The method returns this either way, in case the ExceptionManager call
            // returns.
            if (application == null) ExceptionManager.throwInitException("CFLog")
            else if (event == null) ExceptionManager.throwIsRequiredException(
                "CFLog",
                "Lifecycle.Event"
            )
            else {
                // Each build() call makes a new CFSetup and runs init again.
                val cfSetup = CFSetup()
                // This branch runs only when both values are non-null. The !! is still needed
                // because mutable var properties are not smart-cast.
                cfSetup.init(application!!, event!!)
            }
            return this
        }
    }
}
