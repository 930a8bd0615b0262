/*
 * Uploads exception events, either at once or after batching them in local storage, and stores
 * failed batches back for another try. exceptionTrackAPI chooses between an immediate upload and
 * appending to the stored list. updateExceptionEvents filters the batch, resolves a user id and
 * enqueues the request. While an upload runs, a delayed main-thread task may post an ongoing
 * notification; show and remove share notification id 91.
 */
package ai.zenlavik.android.sdk.core.retrofit.api

import ai.zenlavik.android.sdk.core.nudge.utils.NotificationConstants
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.retrofit.interfaces.APIInterface
import ai.zenlavik.android.sdk.core.retrofit.models.ExceptionDataObject
import ai.zenlavik.android.sdk.core.retrofit.models.MainExceptionBody
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExceptionAPIHandler {

  /**
   * When pauseSDK is set the event is dropped, neither sent nor stored. Otherwise an immediate
   * update wraps it in a one-item list for updateExceptionEvents.
   */
  fun exceptionTrackAPI(exceptionObject: ExceptionDataObject, updateImmediately: Boolean) {

    if (!CoreConstants.pauseSDK) {
      if (updateImmediately) {
        updateExceptionEvents(arrayListOf(exceptionObject))
      } else {
        storeEventTrack(exceptionObject)
      }
    }
  }

  /**
   * Both overloads read the stored list, append to it and write it back; a null list from
   * readExceptionEvents makes the !! throw.
   */
  private fun storeEventTrack(exceptionObject: ExceptionDataObject) {
    val previousExceptions = PaperObject.readExceptionEvents()
    previousExceptions?.add(exceptionObject)

    PaperObject.writeExceptionEvents(previousExceptions!!)
  }

  private fun storeEventTrack(exceptionsArray: ArrayList<ExceptionDataObject>) {
    val previousExceptions = PaperObject.readExceptionEvents()
    for (item in exceptionsArray) {
      previousExceptions?.add(item)
    }

    PaperObject.writeExceptionEvents(previousExceptions!!)
  }

  fun updateExceptionEvents(eventArray: ArrayList<ExceptionDataObject>) {

    // Removes every event whose eventType or title is empty from the caller's own list, so the
    // caller sees the filtered list afterwards.
    val iterator = eventArray.iterator()
    while (iterator.hasNext()) {
      val item = iterator.next()
      if (item.eventType.isEmpty() || item.title.isEmpty()) {
        iterator.remove()
      }
    }

    val context = CoreConstants.application!!.applicationContext

    var userId: String
    // With anonymous users allowed, the device id is the fallback user id. Otherwise an unset id
    // is empty, and the upload below is skipped, with the events neither sent nor stored.
    if (CoreConstants.isAnonymousUserAllowed) {
      userId =
          PaperObject.readString(
              CoreConstants.userIdKey, CoreConstants.deviceObject.deviceId)
    } else {
      userId = PaperObject.readString(CoreConstants.userIdKey, "")
    }

    if (userId.length > 0) {

      val mainEventBody =
          MainExceptionBody(
              userId,
              CoreConstants.deviceObject,
              CoreConstants.appInfoObject,
              CoreConstants.SDKVersion,
              eventArray.distinct())

      // A new Handler per upload lets removeCallbacksAndMessages(null) in the callbacks clear only
      // the task this call posted, not other main-thread work.
      val handler = Handler(Looper.getMainLooper())

      // show a notification if the upload takes longer than the interval
      if (NotificationConstants.EXCEPTION_NOTIFICATION_ENABLED) {
        // If the response has not arrived within EXCEPTION_NOTIFICATION_INTERVAL_TIME
        // milliseconds, the notification appears; a quicker response cancels the task before it
        // posts.
        handler.postDelayed(
            { showExceptionNotification(CoreConstants.application!!.applicationContext) },
            NotificationConstants.EXCEPTION_NOTIFICATION_INTERVAL_TIME)
      }

      val data =
          Gson()
              .toJson(mainEventBody)
              .toRequestBody(("application/json").toMediaTypeOrNull())
      val apiService = APIClient.getClient().create(APIInterface::class.java)
      val call = apiService.ingestExceptionEvent(CoreConstants.sdkKey, data)

      call.enqueue(
          object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {

              if (!response.isSuccessful) {
                // Only a debuggable app throws, and only on 401. A server error (5xx) stores the
                // batch again for a later retry; any other non-success response drops it.
                if (response.code() >= 500) storeEventTrack(eventArray)
                if (CoreConstants.isAppDebuggable && response.code() == 401) {
                  throw RuntimeException("Invalid ZenlaVik SDK Token")
                }
              }
              // cancel the pending notification and remove it if shown
              handler.removeCallbacksAndMessages(null)
              if (NotificationConstants.EXCEPTION_NOTIFICATION_ENABLED) {
                removeExceptionNotification(context)
              }
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
              call.cancel()

              // cancel the pending notification and remove it if shown
              handler.removeCallbacksAndMessages(null)
              if (NotificationConstants.EXCEPTION_NOTIFICATION_ENABLED) {
                removeExceptionNotification(context)
              }
              // The batch, as filtered above, goes back into storage, appended after anything
              // stored in the meantime.
              storeEventTrack(eventArray)
            }
          })
    }
  }

  /**
   * Shows an ongoing notification with the app's own icon and an indeterminate progress bar. On
   * Android O and later it first registers the low-importance channel; registering it again on
   * later calls does not create a second channel.
   */
  private fun showExceptionNotification(context: Context) {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val info =
        context.applicationContext.packageManager.getApplicationInfo(context.packageName, 0)
    val icon = info.icon

    // creating notification
    val notification =
        NotificationCompat.Builder(
                context,
                "CF_EXCEPTION_NOTIFICATION_CHANNEL")
            .setSmallIcon(icon)
            .setContentTitle(NotificationConstants.EXCEPTION_NOTIFICATION_TITLE)
            .setContentText(NotificationConstants.EXCEPTION_NOTIFICATION_DESCRIPTION)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setProgress(100, 0, true)

    // manage notification priority
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notification.setChannelId("CF_EXCEPTION_NOTIFICATION_CHANNEL")
      val notificationChannel =
          NotificationChannel(
              "CF_EXCEPTION_NOTIFICATION_CHANNEL",
              "CF_EXCEPTION_NOTIFICATION_CHANNEL",
              NotificationManager.IMPORTANCE_LOW)

      notificationManager.createNotificationChannel(notificationChannel)
    }

    notificationManager.notify(91, notification.build())
  }

  fun removeExceptionNotification(context: Context) {
    val notificationManager =
        context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager

    // Cancelling an id that is not showing does nothing, so the callbacks may call this whether or
    // not the delayed notification appeared.
    notificationManager.cancel(91)
  }
}
