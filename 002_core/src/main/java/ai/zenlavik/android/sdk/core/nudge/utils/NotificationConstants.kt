package ai.zenlavik.android.sdk.core.nudge.utils

/**
 * Settings set through CFLog.Builder and read by the API handlers and the in-app message dialog.
 */
object NotificationConstants {
    var INGEST_NOTIFICATION_TITLE = "Syncing data"
    var INGEST_NOTIFICATION_DESCRIPTION = "Uploading events"
    var INGEST_NOTIFICATION_ENABLED = false
    var INGEST_NOTIFICATION_INTERVAL_TIME = 5000L

    var EXCEPTION_NOTIFICATION_TITLE = "Syncing data"
    var EXCEPTION_NOTIFICATION_DESCRIPTION = "Uploading reports"
    var EXCEPTION_NOTIFICATION_ENABLED = false
    var EXCEPTION_NOTIFICATION_INTERVAL_TIME = 5000L

    var IN_APP_MESSAGE_INITIAL_DELAY_IN_MILLIS = 1000L
}
