package ai.zenlavik.android.sdk.core.retrofit.api

import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.nudge.utils.NotificationConstants
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.retrofit.interfaces.APIInterface
import ai.zenlavik.android.sdk.core.retrofit.models.EventDataObject
import ai.zenlavik.android.sdk.core.retrofit.models.IngestAPIResponse
import ai.zenlavik.android.sdk.core.retrofit.models.MainEventBody
import ai.zenlavik.android.sdk.core.utils.Converters
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.core.workers.WorkerCaller

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.WorkManager

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IngestAPIHandler {

    /**
     * API call to ingest main events
     * - updateImmediately : when true, the events reach ingest API instantly; else they get queued and ingested later.
     */
    fun ingestTrackAPI(contentBlock: String, eventType: String, trackProperties: Any?, updateImmediately: Boolean, eventTime: Long = 0) {

        // Events with an empty type or null properties, and all events while the SDK is paused,
        // are dropped here without being queued.
        if (eventType.isEmpty() || trackProperties == null || CoreConstants.pauseSDK) return
        val context: Context = CoreConstants.application?.applicationContext
            ?: return

        val timestamp = Converters.convertMillisToTimeString(eventTime)
        val isOnline = isInternetAvailable(context).isOnline

        val eventObject = EventDataObject(contentBlock, isOnline, timestamp, eventType, trackProperties)
        if (updateImmediately) updateEventTrack(arrayListOf(eventObject))
        else storeEventTrack(eventObject)

        // update events to server immediately when a logout is initiated to ensure that the last set of events have been transmitted to server.
        if (CoreConstants.logoutEvent) {
            // The logout flag stays set until an ingest call succeeds, so every event tracked in
            // the meantime also triggers a flush.
            WorkerCaller.updateAppEvents(context)
        }
    }

    /** Store single event into memory **/
    private fun storeEventTrack(eventObject: EventDataObject) {
        val prevEvent = PaperObject.readEvents()
        prevEvent?.add(eventObject)
        // The whole list is read, extended and written back, so the stored queue keeps every
        // earlier event in order.
        PaperObject.writeEvents(prevEvent!!)
    }

    /** Update stored list of events into memory **/
    private fun storeEventTrack(eventArray: ArrayList<EventDataObject>) {
        val prevEvent = PaperObject.readEvents()
        eventArray.forEach { eventObject ->
            prevEvent?.add(eventObject)
        }
        PaperObject.writeEvents(prevEvent!!)
    }

    /** API call to ingest events **/
    fun updateEventTrack(eventArray: ArrayList<EventDataObject>) {

        // Invalid events are removed from the caller's list in place, so later retries and index
        // lookups use the filtered list.
        val iterator = eventArray.iterator()
        while (iterator.hasNext()) {
            val eventObject = iterator.next()
            if (eventObject.eventType.isEmpty() || eventObject.eventProperties == null) {
                iterator.remove()
            }
        }

        val context: Context = CoreConstants.application!!.applicationContext
        val networkObj = isInternetAvailable(context)

        var userID = PaperObject.readString(CoreConstants.userIdKey, "")
        // After logout the user ID key is gone, so nudge responses fall back to the backup ID
        // saved in releaseListeners. Only the first event's type is checked.
        if (userID.isEmpty() && eventArray.isNotEmpty() && eventArray[0].eventType == CoreEventType.NudgeResponse.toString()) {
            userID = PaperObject.readBackupIDString()
        }
        // Anonymous mode overrides both lookups above and uses the device ID when no user ID is
        // stored.
        if (CoreConstants.isAnonymousUserAllowed) {
            userID = PaperObject.readString(CoreConstants.userIdKey, CoreConstants.deviceObject.deviceId)
        }
        // With no user ID the events are neither sent nor queued, so they are lost.
        if (userID.isEmpty()) return

        // Session ID is userID_start_end; for example, user "u1" with times 1000 and 2000 gives
        // "u1_1000_2000".
        val mainEventBody = MainEventBody(
            userID + "_" + CoreConstants.sessionStartTime + "_" + CoreConstants.sessionEndTime,
            userID,
            CoreConstants.deviceObject,
            CoreConstants.appInfoObject,
            CoreConstants.SDKVersion,
            networkObj.uploadSpeed,
            networkObj.downloadSpeed,
            eventArray.distinct()
        )

        val handler = Handler(Looper.getMainLooper())
        // The notification appears only if the request is still pending after the interval. Both
        // callbacks clear the handler, which cancels it.
        if (NotificationConstants.INGEST_NOTIFICATION_ENABLED) {
            handler.postDelayed({
                val context: Context = CoreConstants.application!!.applicationContext
                showIngestNotification(context)
            }, NotificationConstants.INGEST_NOTIFICATION_INTERVAL_TIME)
        }

        val data: RequestBody = Gson().toJson(mainEventBody).toRequestBody("application/json".toMediaTypeOrNull())
        val apiInterface: APIInterface = APIClient.getClient().create(APIInterface::class.java)
        val call: Call<Void> = apiInterface.trackEvent(CoreConstants.sdkKey, data)
        // Only a batch sent once the logout began can finish it; an earlier one may answer later.
        val sentAfterLogout = CoreConstants.logoutEvent
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (CoreConstants.isDebugMode && CoreConstants.isAppDebuggable) Log.d(CoreConstants.SDKLogTag, Gson().toJson(mainEventBody))
                if (response.isSuccessful) {
                    // Logout finishes only after a successful send: the flag is cleared first,
                    // then stored data is released.
                    if (sentAfterLogout && CoreConstants.logoutEvent) {
                        CoreConstants.logoutEvent = false
                        releaseListeners(context)
                    }
                } else {
                    // A server error (5xx) queues the batch again, to send it later. Other error
                    // responses throw only in debuggable builds.
                    if (response.code() >= 500) storeEventTrack(eventArray)
                    if (CoreConstants.isAppDebuggable) {
                        if (response.code() == 401)
                            throw RuntimeException("Invalid ZenlaVik SDK Key")
                        else if (response.code() == 400)
                            sanitizeLogsForError(response.errorBody(), eventArray)
                        else
                            ExceptionManager.throwAPIFailException("ingest API", response)
                    }
                }
                handler.removeCallbacksAndMessages(null)
                if (NotificationConstants.INGEST_NOTIFICATION_ENABLED) removeIngestNotification(context)
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                call.cancel()
                handler.removeCallbacksAndMessages(null)
                if (NotificationConstants.INGEST_NOTIFICATION_ENABLED) removeIngestNotification(context)
                // Network failures queue the batch again. Non-2xx responses never reach this path.
                storeEventTrack(eventArray) // store events to send to server later
            }
        })
    }


    /**
     * In case of invalid event block/property,
     * get the index from error and remove the invalid event from list and re-attempt API call
     * @param errorResponseBody : The error body of the failed response
     * @param eventArray : Array of EventDataObject that caused a failure
     */
    fun sanitizeLogsForError(errorResponseBody: ResponseBody?, eventArray: ArrayList<EventDataObject>) {
        if (errorResponseBody == null) return
        // the body can only be read once, so keep its text for the error path
        var errorBody = ""
        try {
            errorBody = errorResponseBody.string()
            val errorResponse = Gson().fromJson(errorBody, IngestAPIResponse::class.java)
            val data = errorResponse.data
            if (data.isNullOrEmpty()) return
            // The server names the failing event by its index in the data field. A non-numeric
            // value throws and goes to the catch block. An out-of-range index is ignored.
            val indexToRemove = Integer.parseInt(data)
            if (indexToRemove in eventArray.indices) {
                eventArray.removeAt(indexToRemove)
                // Each 400 response drops one event and resends the rest, until the server accepts
                // the batch or gives no usable index.
                updateEventTrack(eventArray)
            }
        } catch (ex: Exception) {
            ExceptionManager.throwIngestAPIFailException(errorBody)
        }
    }

    private fun showIngestNotification(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val appInfo: ApplicationInfo = context.applicationContext.packageManager.getApplicationInfo(context.packageName, 0)
        val icon: Int = appInfo.icon

        val notificationBuilder = NotificationCompat.Builder(
            context,
            "CF_INGEST_NOTIFICATION_CHANNEL"
        )
            .setSmallIcon(icon)
            .setContentTitle(NotificationConstants.INGEST_NOTIFICATION_TITLE)
            .setContentText(NotificationConstants.INGEST_NOTIFICATION_DESCRIPTION)
            .setOngoing(true) // so that the notification can't be dismissed
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setProgress(100, 0, true)

        // Android 8.0 and later require a channel. Creating an existing channel again leaves its
        // settings as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("CF_INGEST_NOTIFICATION_CHANNEL")
            val channel = NotificationChannel(
                "CF_INGEST_NOTIFICATION_CHANNEL",
                "CF_INGEST_NOTIFICATION_CHANNEL",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        val notification: Notification = notificationBuilder.build()
        //display the notification using the builder
        notificationManager.notify(90, notification)
    }

    fun removeIngestNotification(context: Context) {
        val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(90)
    }

    fun releaseListeners(context: Context) {
        // The current user ID is saved as the backup before the book is destroyed, because
        // updateEventTrack reads it for later nudge responses.
        PaperObject.writeBackupIDString(PaperObject.readString(CoreConstants.userIdKey, ""))
        WorkManager.getInstance(context).cancelAllWorkByTag(CoreConstants.nudgeWorkerTag)
        PaperObject.destroyBook()
    }

}
