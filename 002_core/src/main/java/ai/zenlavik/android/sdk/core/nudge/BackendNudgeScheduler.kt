/*
 * Decides how a server-delivered nudge reaches the user and sets up the background work that
 * fetches nudges. schedule checks expiry and render method, then does one of four things: enqueues
 * a one-off WorkManager job for a push, shows an in-app dialog, stores the message through
 * PaperObject while the app is closed, or tracks an Expired or Block response.
 * showInAppMessagesWithDelay replays and clears the stored messages. Fetching is driven by a
 * periodic worker that needs network and by a connectivity receiver, whose single instance lives
 * in the companion object.
 */
package ai.zenlavik.android.sdk.core.nudge

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.event_models.event_objects.NudgeResponseObject
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeDefinitionType
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeRenderMethodType
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeResponseType
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeScreenType
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject
import ai.zenlavik.android.sdk.core.nudge.repository.NudgeRepository
import ai.zenlavik.android.sdk.core.nudge.services.GetBackendNudgeService
import ai.zenlavik.android.sdk.core.nudge.ui.InAppMessageDialog
import ai.zenlavik.android.sdk.core.nudge.utils.CFNudgePermissionManager
import ai.zenlavik.android.sdk.core.nudge.utils.NotificationConstants
import ai.zenlavik.android.sdk.core.nudge.workers.GetNotificationNudgeWorker
import ai.zenlavik.android.sdk.core.nudge.workers.LocalNotificationWorker
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.utils.Converters
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

class BackendNudgeScheduler {

    companion object {
        // The one registered receiver, kept so the next call unregisters it.
        private var getNotificationService: GetBackendNudgeService? = null
    }

    fun schedule(context: Context, notificationMainObject: BackendNudgeMainObject) {
        //check time
        val currentTime = System.currentTimeMillis()
        // A missing expireAt is replaced in place by the sentinel "0001-01-01T00:00:00Z", which
        // marks a nudge that never expires. Because the object itself is changed, a message later
        // stored through PaperObject always carries a non-null expireAt.
        notificationMainObject.expireAt = notificationMainObject.expireAt ?: "0001-01-01T00:00:00Z"

        val notificationExpireAtTime =
            Converters.parseDateStringToLong(notificationMainObject.expireAt!!)

        // A nudge counts as expired only when its parsed time is before now and it is not the
        // sentinel. For example, an expireAt one hour ago logs Expired and shows nothing.
        if (notificationExpireAtTime < currentTime && notificationMainObject.expireAt != "0001-01-01T00:00:00Z") {
            logNudgeResponseEvent(
                notificationMainObject.id,
                notificationMainObject.time,
                NudgeResponseType.Expired
            )
        } else if (notificationMainObject.definition.type == NudgeDefinitionType.Message.toString()) {
            when (notificationMainObject.definition.renderMethod) {
                NudgeRenderMethodType.PushNotification.toString() -> {
                    // A push needs both the system-level check and the SDK's own notification
                    // flag; failing either tracks a Block response instead.
                    if (checkNotificationsEnabled(context) && CFNudgePermissionManager.areCFNotificationsEnabled) {
                        showNotificationNudge(
                            notificationMainObject,
                            context,
                            System.currentTimeMillis()
                        )
                    } else {
                        logNudgeResponseEvent(
                            notificationMainObject.id,
                            notificationMainObject.time,
                            NudgeResponseType.Block
                        )
                    }
                }
                NudgeRenderMethodType.InAppMessage.toString() -> {
                    if (CFNudgePermissionManager.areCFInAppMessagesEnabled) {
                        // In the foreground the dialog is shown now; otherwise the message is
                        // persisted so that showInAppMessagesWithDelay can show it later.
                        if (CoreConstants.isAppOpen) {
                            InAppMessageDialog().showDialogWithDelay(
                                notificationMainObject
                            )
                        } else {
                            PaperObject.init(context)
                            PaperObject.writeInAppMessage(notificationMainObject)
                        }
                    } else {
                        logNudgeResponseEvent(
                            notificationMainObject.id,
                            notificationMainObject.time,
                            NudgeResponseType.Block
                        )
                    }
                }
                else -> {
                    ExceptionManager.throwInvalidNudgeException(
                        "Invalid Nudge Render Type provided", notificationMainObject
                    )
                }
            }
        } else {
            ExceptionManager.throwInvalidNudgeException(
                "Empty Nudge Type provided", notificationMainObject
            )
        }
    }

    /**
     * Wraps the id, time, response type name and details (empty string by default) in a
     * NudgeResponseObject and tracks it as a Core NudgeResponse event with the immediate flag set
     * to true.
     */
    internal fun logNudgeResponseEvent(
        nudgeId: String, nudgeTime: String,
        responseType: NudgeResponseType, details: String? = ""
    ) {
        val nudgeObject = NudgeResponseObject(
            nudgeId, nudgeTime, responseType.toString(), details
        )

        CFSetup().track(
            ContentBlock.Core.toString(),
            CoreEventType.NudgeResponse.toString(), nudgeObject, true
        )
    }

    private fun checkNotificationsEnabled(context: Context): Boolean {
        //check if the notification permission is enabled or not
        var notificationsEnabled = false

        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            notificationsEnabled = true

            // check if channel is present or not
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, the result depends on channels. Having no channels counts as
                // enabled; otherwise only a CF_NOTIFICATION_CHANNEL whose importance is not
                // IMPORTANCE_NONE gives true. For example, channels {other: default,
                // CF_NOTIFICATION_CHANNEL: none} gives false.
                notificationsEnabled = false
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannelList = notificationManager.notificationChannels
                if (notificationChannelList.isNullOrEmpty()) {
                    notificationsEnabled = true
                } else {
                    for (channel in notificationChannelList) {
                        if (channel.importance != NotificationManager.IMPORTANCE_NONE) {
                            if (channel.id == "CF_NOTIFICATION_CHANNEL") {
                                notificationsEnabled = true
                                break
                            }
                        }
                    }
                }
            }
        }
        return notificationsEnabled
    }

    private fun showNotificationNudge(
        notificationMainObject: BackendNudgeMainObject, context: Context, notificationRequestedAtTime: Long
    ) {

        // The nudge travels to the worker as Gson JSON under the input key "notificationObject".
        val data = Data.Builder()
        data.putString("notificationObject", Gson().toJson(notificationMainObject))
        val notificationWork = OneTimeWorkRequest.Builder(LocalNotificationWorker::class.java)
            .setInputData(data.build())
            .setInitialDelay(
                1000L,
                TimeUnit.MILLISECONDS
            ).build()
        // The unique work name is the request time in milliseconds, so calls usually start
        // separate chains. Two calls in the same millisecond are chained by APPEND_OR_REPLACE
        // instead. Each job waits one second before running.
        WorkManager.getInstance(context).beginUniqueWork(
            notificationRequestedAtTime.toString(), ExistingWorkPolicy.APPEND_OR_REPLACE, notificationWork
        ).enqueue()
    }

    fun scheduleNudgeListener(context: Context) {

        //Nudge Worker
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // Runs every 20 minutes, and only while a network connection is available.
        val nudgeWork = PeriodicWorkRequest.Builder(
            GetNotificationNudgeWorker::class.java, 20L, TimeUnit.MINUTES
        ).setConstraints(constraints).addTag(
            CoreConstants.nudgeWorkerTag
        ).build()

        // REPLACE cancels existing work under the same unique name, so repeated calls keep a
        // single periodic job but restart its schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            CoreConstants.getNotificationWorkerTag, ExistingPeriodicWorkPolicy.REPLACE, nudgeWork
        )

    }

    fun backendNudgeScheduler(context: Context) {
        if (CoreConstants.pauseSDK) return
        try { //Unregister previous Instance
            // unregisterReceiver throws for a receiver that is not registered; that case is
            // swallowed so that registration below still happens.
            getNotificationService?.let { context.unregisterReceiver(it) }
        } catch (e: Exception) {
            //do nothing —- exception only when receiver is not registered
        }
        // register current instance
        getNotificationService = GetBackendNudgeService()
        context.registerReceiver(getNotificationService, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    fun showInAppMessagesWithDelay(context: Context) {
        PaperObject.init(context)

        // The stored list must exist; a null read fails here before anything is shown or cleared.
        val inAppMessageList = PaperObject.readInAppMessage()!!

        for (inAppMessageItem in inAppMessageList) {

            val notificationExpireAtTime =
                Converters.parseDateStringToLong(inAppMessageItem.expireAt!!)
            val currentTime = System.currentTimeMillis()

            // Uses the same expiry rule as schedule, except that expired entries are skipped
            // without tracking an Expired response.
            if (notificationExpireAtTime >= currentTime || inAppMessageItem.expireAt == "0001-01-01T00:00:00Z") {
                InAppMessageDialog().showDialogWithDelay(inAppMessageItem)
            }
        }

        // The whole list is cleared after the loop, so each stored message is shown by this method
        // at most once, and expired ones are discarded.
        PaperObject.clearInAppMessage()
    }

    fun showInAppMessages(nudgeScreenType: NudgeScreenType) {
        // Runs only when automatic showing is off and an Application is set. It raises the shared
        // initial dialog delay to 2000 ms, then asks NudgeRepository for the messages of the given
        // screen.
        if (!CoreConstants.autoShowInAppNudge && CoreConstants.application != null) {
            NotificationConstants.IN_APP_MESSAGE_INITIAL_DELAY_IN_MILLIS = 2000
            NudgeRepository.getInAppMessage(
                CoreConstants.application!!.applicationContext, nudgeScreenType
            )
        }
    }

}
