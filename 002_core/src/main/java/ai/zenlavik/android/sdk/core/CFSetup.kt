/*
 * Starts the SDK and reacts to app lifecycle events that init receives. On ON_CREATE it fills the
 * shared CoreConstants state (application, storage key names, SDK key, device and app info,
 * session start time) and starts activity and fragment lifecycle listening. Later events log
 * Background and Resume app events through CFCoreEvent, ask WorkerCaller to send stored events and
 * reschedule backend nudges. track and updateCatalogItem pass calls to the ingest and catalog
 * handlers, but only once init has stored the application, so they do nothing before that.
 */
package ai.zenlavik.android.sdk.core

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.event_models.event_objects.AppObject
import ai.zenlavik.android.sdk.core.event_types.AppAction
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.impression_listener.CfCoreImpressionListener
import ai.zenlavik.android.sdk.core.nudge.BackendNudgeScheduler
import ai.zenlavik.android.sdk.core.nudge.utils.CFNudgePermissionManager
import ai.zenlavik.android.sdk.core.retrofit.api.CatalogAPIHandler
import ai.zenlavik.android.sdk.core.retrofit.api.IngestAPIHandler
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.retrofit.interfaces.IngestInterface
import ai.zenlavik.android.sdk.core.retrofit.models.AppInfoObject
import ai.zenlavik.android.sdk.core.retrofit.models.DeviceInfoObject
import ai.zenlavik.android.sdk.core.services.AppLifecycleService
import ai.zenlavik.android.sdk.core.trackers.LifecycleObject
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.core.workers.WorkerCaller

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.lifecycle.Lifecycle

class CFSetup : IngestInterface {

    private val ingestApiHandler = IngestAPIHandler()
    private val catalogAPIHandler = CatalogAPIHandler()
    /**
     * Cached copy of the stored user id. updateUserId compares against it to skip repeated writes
     * of the same id.
     */
    private var userId: String? = null

    /**
     * Checks the SDK key first, then records device and app info and loads the stored user id.
     * Backend nudges are scheduled only when that id is non-empty and at least one nudge is
     * enabled.
     */
    @SuppressLint("HardwareIds")
    private fun setup(context: Context) {
        verifyAccessToken(context)

        val androidId = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )
        val deviceBrand: String = Build.BRAND
        val deviceModel: String = Build.MODEL
        // The OS name is fixed to "Android" and the OS version is SDK_INT as text, for example
        // "34".
        CoreConstants.deviceObject =
            DeviceInfoObject(androidId, deviceBrand, deviceModel, "Android", Build.VERSION.SDK_INT.toString())
        CoreConstants.appInfoObject = getApplicationInformation(context)
        userId = PaperObject.readString(CoreConstants.userIdKey)

        if (!userId.isNullOrEmpty() && CFNudgePermissionManager.atLeastOneCFNudgeIsEnabled()) {
            scheduleBackendNudgeListener()
        }
    }

    /**
     * Needs CoreConstants.application to be set, because it reads the application context from
     * there.
     */
    private fun scheduleBackendNudgeListener() {
        BackendNudgeScheduler().backendNudgeScheduler(context = CoreConstants.application!!.applicationContext)
    }

    override fun init(application: Application, event: Lifecycle.Event) {
        CoreConstants.application = application
        // FLAG_DEBUGGABLE is a bit in the flags field, so any nonzero AND result means the app is
        // built as debuggable. This flag and the application are refreshed on every event.
        CoreConstants.isAppDebuggable = (0 != application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)

        when (event) {
            // Steps run in this order: storage key names are set before PaperObject.init, and
            // setup runs after it because setup reads the stored user id.
            Lifecycle.Event.ON_CREATE -> {
                CoreConstants.sessionStartTime = System.currentTimeMillis()
                createLocalStorageName(application)
                PaperObject.init(application.applicationContext)
                setup(context = application.applicationContext)
                // Only the listed event names are listened for. Fragments are tracked without
                // STOP.
                LifecycleObject.Builder(application)
                    .setActivityEventFilter(
                        listOf(
                            "CREATE", "RESUME", "PAUSE", "STOP"
                        )
                    ).setFragmentEventFilter(
                        listOf(
                            "CREATE", "RESUME", "PAUSE"
                        )
                    ).build().startListening()
            }


            // The delayed task runs on the calling thread's Looper, so this branch must be called
            // from a thread that has one.
            Lifecycle.Event.ON_STOP -> {
                // Detect Background with a delay of 1.5 seconds
                Handler(Looper.myLooper()!!).postDelayed({
                    CoreConstants.sessionEndTime = System.currentTimeMillis()
                    logAppEvents(AppAction.Background)
                    WorkerCaller.updateAppEvents(context = application.applicationContext)
                }, 1500)

                // Any exception from starting the service, such as a background start restriction,
                // is ignored so lifecycle handling still finishes.
                try {
                    application.applicationContext.startService(
                        Intent(application.applicationContext, AppLifecycleService::class.java)
                    )
                } catch (_: Exception) {
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                CoreConstants.isAppOpen = true
                // A new session start time is recorded and a Resume event is logged only when
                // isAppPaused is already true. The flag is then set to true on every resume.
                if (CoreConstants.isAppPaused) {
                    CoreConstants.sessionStartTime = System.currentTimeMillis()
                    logAppEvents(AppAction.Resume)
                    if (CoreConstants.autoShowInAppNudge) {
                        BackendNudgeScheduler().showInAppMessagesWithDelay(
                            context = application.applicationContext
                        )
                    }
                }
                CoreConstants.isAppPaused = true
                CfCoreImpressionListener.initialize(application)
                // Stored events are sent early once more than four are queued. For example, 5
                // triggers a send and 4 does not.
                if (PaperObject.readEventsSize() > 4) {
                    WorkerCaller.updateAppEvents(context = application.applicationContext)
                }
                if (CoreConstants.application != null) {
                    scheduleBackendNudgeListener()
                }
            }

            // Only the open flag is cleared here. Background logging waits for ON_STOP.
            Lifecycle.Event.ON_PAUSE -> {
                CoreConstants.isAppOpen = false
            }

            else -> {}
        }

    }

    /**
     * The label comes from the string resource, or from nonLocalizedLabel when labelRes is 0. If
     * reading it fails, the name stays empty. Spaces become dashes, so "My App" gives
     * "CFAndroidPaperDBSDKKey-My-App".
     */
    private fun createLocalStorageName(application: Application) {
        var applicationName = ""
        try {
            val applicationInfo = application.applicationInfo
            val stringId = applicationInfo.labelRes
            applicationName = if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
            else application.getString(stringId)
        } catch (_: Exception) {
        }

        CoreConstants.paperDbSdkKey = "CFAndroidPaperDBSDKKey-${applicationName.replace(" ", "-")}"
        CoreConstants.paperBackupIdDbSdkKey = "CFAndroidBackupIdPaperDBSDKKey-${applicationName.replace(" ", "-")}"
    }

    /**
     * Passes eventTime as 0L instead of leaving logIngest's null default.
     */
    private fun logAppEvents(appAction: AppAction, eventTime: Long = 0L) {
        CFCoreEvent.logIngest(CoreEventType.App, AppObject(appAction), eventTime = eventTime)
    }

    /**
     * Does nothing before init or when the id has not changed. Otherwise it saves the id, updates
     * both cached copies and reschedules nudges for the new user.
     */
    override fun updateUserId(appUserId: String) {
        if (userId != appUserId && CoreConstants.application != null) {
            PaperObject.writeString(CoreConstants.userIdKey, appUserId)
            userId = appUserId
            CoreConstants.userId = appUserId
            scheduleBackendNudgeListener()
        }
    }

    /**
     * Reads the manifest meta-data only while sdkKey is empty, so a key set earlier is kept. A key
     * "abc" is stored as "Bearer abc". Any failure, including a missing key or a missing metaData
     * bundle, is handled through ExceptionManager.throwInvalidSdkKeyException.
     */
    private fun verifyAccessToken(context: Context) {
        try {
            if (CoreConstants.sdkKey.isEmpty()) {
                val applicationInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val appKey = applicationInfo
                    .metaData
                    .getString("ai.zenlavik.android.sdk.APPLICATION_KEY")
                if (appKey.isNullOrEmpty()) ExceptionManager.throwInvalidSdkKeyException("CFLog")
                CoreConstants.sdkKey = "Bearer $appKey"
            }
        } catch (_: Exception) {
            ExceptionManager.throwInvalidSdkKeyException("CFLog")
        }
    }

    /**
     * Drops the event when init has not run or logObject is null. The SDK key is checked again
     * before each ingest call.
     */
    override fun track(
        contentBlockName: String,
        eventType: String,
        logObject: Any?,
        updateImmediately: Boolean,
        eventTime: Long
    ) {
        if (CoreConstants.application != null && logObject != null) {
            verifyAccessToken(CoreConstants.application!!.applicationContext)
            ingestApiHandler.ingestTrackAPI(
                contentBlockName,
                eventType,
                logObject,
                updateImmediately,
                eventTime
            )
        }
    }

    /**
     * Ignored until init has stored the application. A null catalogObject is passed on unchanged.
     */
    override fun updateCatalogItem(subject: CatalogSubject, catalogObject: Any?) {
        if (CoreConstants.application != null) {
            catalogAPIHandler.updateCatalogItem(subject, catalogObject)
        }
    }

    private fun getApplicationInformation(context: Context): AppInfoObject {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val packageName = packageInfo.packageName
        val targetSdkVersion = packageInfo.applicationInfo!!.targetSdkVersion
        // minSdkVersion on ApplicationInfo exists only from API 24, so older devices report 0.
        val minSdkVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) packageInfo.applicationInfo!!.minSdkVersion else 0
        // longVersionCode exists only from API 28. Older devices widen the int versionCode.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        // A missing versionName becomes an empty string.
        val versionName = packageInfo.versionName ?: ""
        return AppInfoObject(packageName, minSdkVersion, targetSdkVersion, versionCode, versionName)
    }
}
