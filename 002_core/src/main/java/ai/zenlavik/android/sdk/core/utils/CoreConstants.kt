/*
 * Holds process-wide SDK state as plain mutable fields, next to fixed storage keys, worker tags,
 * base URLs and small helper functions. These fields are read and written directly with no
 * synchronization. Device and user values set here feed createUUID and getUserIdForNudges. The
 * validator checks a SearchItemModel in a fixed order and stops at the first failing field.
 */
package ai.zenlavik.android.sdk.core.utils

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.event_models.item_objects.SearchItemModel
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.SearchItemType
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.retrofit.models.AppInfoObject
import ai.zenlavik.android.sdk.core.retrofit.models.DeviceInfoObject
import ai.zenlavik.android.sdk.core.trackers.models.FragmentCustomPageObject

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.os.Build

import java.math.RoundingMode
import java.text.DecimalFormat

@Suppress("EnumEntryName")
object CoreConstants {

    // variables
    internal var userId = ""
    internal var deviceObject = DeviceInfoObject()
    internal var appInfoObject = AppInfoObject()
    internal var sdkKey = ""
    /**
     * Both session timestamps start at 0L, which stands for a session time that has not been
     * recorded yet.
     */
    internal var sessionStartTime = 0L
    internal var sessionEndTime = 0L
    internal var isDebugMode = true
    internal var isAppDebuggable = true
    internal var allowAutoPageTrack = true
    internal var isAnonymousUserAllowed = false
    internal var isCreateSession = true
    private var SDKString = "/1.2.3"
    /**
     * Built once, when the object is initialized, to give "android/1.2.3". Because SDKString is
     * private and never reassigned here, SDKVersion only changes if it is assigned directly.
     */
    var SDKVersion = "android$SDKString"
    var updateImmediately = false
    var pauseSDK = false
    var autoShowInAppNudge = true
    var logoutEvent = false


    // SDK Tag
    const val SDKLogTag = "CFEventTrack"

    // working sdk database info
    internal var paperDbSdkKey = "CFAndroidSDKStorageKey"
    internal var paperBackupIdDbSdkKey = "CFAndroidBackupIdPaperDBSDKKey"
    internal val localCFLogsKey = "localCFLogsKey"
    internal val localCFExceptionLogsKey = "localCFExceptionLogsKey"
    internal val userIdKey = "userIdKey"

    // NudgeWorkerTag
    internal val nudgeWorkerTag = "NudgeWorkerTag"


    /**
     * Maps each listed CatalogSubject to its own storage key. Looking up a subject that is not in
     * this map returns null.
     */
    internal val paperCatalogKeys = hashMapOf(
        CatalogSubject.User to "localCFUserCatalogKey",
        CatalogSubject.Media to "localCFMediaCatalogKey",
        CatalogSubject.UserHcw to "localCFHCWCatalogKey",
        CatalogSubject.Site to "localCFCoreSiteCatalogKey",
        CatalogSubject.Patient to "localCFPatientCatalogKey",
        CatalogSubject.Drug to "localCFDrugCatalogKey",
        CatalogSubject.Grocery to "localCFGroceryCatalogKey",
        CatalogSubject.Facility to "localCFFacilityCatalogKey",
        CatalogSubject.Oxygen to "localCFOxygenCatalogKey",
        CatalogSubject.Blood to "localCFBloodCatalogKey",
        CatalogSubject.MedicalEquipment to "localCFMedicalEquipmentCatalogKey",
        CatalogSubject.Survey to "localCFSurveyCatalogKey",
        CatalogSubject.Reward to "localCFRewardCatalogKey"
    )

    // GetNotificationWorkerTag
    internal val getNotificationWorkerTag = "GetNotificationWorkerTag"

    // App is Open
    internal var isAppOpen = false

    // App is Paused
    internal var isAppPaused = false

    // Current Activity
    @SuppressLint("StaticFieldLeak")
    internal var currentActivity: Activity? = null

    // In App message List Key
    internal val inAppMessageListPaperKey = "InAppMessageListTag"


    // BaseURLs
    const val devUrl = "https://api-dev.analytics-backend.example/v1/"
    const val prodUrl = "https://api.analytics-backend.example/v1/"
    /**
     * Starts equal to prodUrl. Because it is a var, it can be pointed at devUrl or another base at
     * runtime.
     */
    var apiBaseUrl = "https://api.analytics-backend.example/v1/"

    // ImpressionList
    var impressionItemsList: ArrayList<String> = arrayListOf<String>()

    // FragmentCustomPageObject list
    internal val fragmentList: ArrayList<FragmentCustomPageObject> =
        arrayListOf<FragmentCustomPageObject>()

    // save application reference
    internal var application: Application? = null

    // pending intent Flags
    internal val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // FLAG_IMMUTABLE exists only from API 23 (M), so it is added to FLAG_UPDATE_CURRENT only
        // on those versions.
        PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
    } else {
        // On older versions, only FLAG_UPDATE_CURRENT is passed.
        PendingIntent.FLAG_UPDATE_CURRENT
    }


    /*
    * **************************************************************************************
    * fun to verify if object belongs to enum type
    * **************************************************************************************
    * */

    inline fun <reified T : Enum<T>> enumContains(name: String): Boolean {
        // Matches against the declared entry name. enumContainsString below matches against
        // toString() instead, and the two differ for any enum that overrides toString.
        return enumValues<T>().any { it.name == name }
    }

    inline fun <reified T : Enum<T>> enumContainsString(name: String): Boolean {
        return enumValues<T>().any { it.toString() == name }
    }

    /**
     * function to create an id from the device id, user id and current time
     * @return the id string
     * */
    fun createUUID(): String {
        // The result joins three parts with underscores. For example, deviceId "d1", userId "u9"
        // and a clock value of 1000 give "d1_u9_1000". Two calls in the same millisecond with the
        // same ids return the same string.
        return "${deviceObject.deviceId}_${userId}_${System.currentTimeMillis()}"
    }

    internal fun roundOffFloat(number: Float): Float {
        // The pattern "#.#" keeps at most one decimal place. CEILING rounds toward positive
        // infinity, so 2.31 gives 2.4 and -2.39 gives -2.3.
        val df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.CEILING
        // Some locales format the decimal separator as a comma. toFloat only parses a dot, so the
        // comma is replaced first.
        return df.format(number).replace(",", ".").toFloat()
    }

    /*
   return empty string if inputValue is null or empty
    */
    fun checkIfNull(inputValue: String?): String {
        // Both null and "" return "". Any other value is returned unchanged, because the smart
        // cast makes it non-null in the else branch.
        if (inputValue.isNullOrEmpty()) {
            return ""
        } else {
            return inputValue
        }
    }


    /*
    * **************************************************************************************
    * rule model Validator
    * **************************************************************************************
    * */

    internal fun isSearchItemModelObjectValid(
        itemValue: SearchItemModel,
        eventType: CoreEventType,
    ): Boolean {
        // Checks run in this order: itemId, itemType, then enum membership. The method returns
        // whatever ExceptionManager returns for the first failure, or true if all checks pass.
        val eventName = eventType.toString()
        // verify item_id
        if (itemValue.itemId.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(eventName, "item_id")
        }
        if (itemValue.itemType.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(eventName, "item_type")
        }
        // itemType must equal the toString() of a SearchItemType entry, not just its declared
        // name.
        if (!enumContainsString<SearchItemType>(itemValue.itemType)) {
            return ExceptionManager.throwEnumException(eventName, "ItemType")
        }
        return true
    }

    internal fun getUserIdForNudges(): String {
        // Reads the user id saved under userIdKey, not the in-memory userId field.
        val userId = PaperObject.readString(userIdKey, "")
        // Uses the device id only when the stored id is empty and anonymous users are allowed.
        // Otherwise the stored value is returned, even if it is empty.
        return if (userId.isEmpty() && isAnonymousUserAllowed) {
            deviceObject.deviceId
        } else {
            userId
        }
    }
}
