package ai.zenlavik.android.sdk.core.services

import ai.zenlavik.android.sdk.core.CFCoreEvent
import ai.zenlavik.android.sdk.core.event_models.event_objects.AppObject
import ai.zenlavik.android.sdk.core.event_types.AppAction
import ai.zenlavik.android.sdk.core.event_types.CoreEventType

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * AppLifecycleService can be used to log app close event when user closes the app from recent tasks.
 * This is an internal service added to the SDK package not meant to be edited by developers.
 */

class AppLifecycleService : Service() {

    /**
     * Binding is not supported, so this only runs as a started service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Logs App Close when the user removes the task. Any exception from logging or stopping is
     * swallowed so super still runs.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        try {
            CFCoreEvent.logIngest(CoreEventType.App, AppObject(AppAction.Close))
            stopSelf()
        } catch (_: Exception) {
        }

        super.onTaskRemoved(rootIntent)
    }
}
