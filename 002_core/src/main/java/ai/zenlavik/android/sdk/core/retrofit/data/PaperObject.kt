/*
 * Stores SDK state on the device with the Paper key-value store. Queued events, crash events,
 * per-subject catalogs, plain strings and the in-app message list all share one book, and a backup
 * user id lives in a second book. init must run before any other method. The readers for events,
 * catalogs, strings and in-app messages return an empty value when a key is missing, and they wipe
 * the main book when a read throws.
 */
package ai.zenlavik.android.sdk.core.retrofit.data

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject
import ai.zenlavik.android.sdk.core.retrofit.models.EventDataObject
import ai.zenlavik.android.sdk.core.retrofit.models.ExceptionDataObject
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.content.Context

import io.paperdb.Paper

import java.util.ArrayList

internal object PaperObject {

    /**
     * Every other method opens a Paper book, so this must be called once first.
     */
    fun init(context: Context) {
        Paper.init(context)
    }

    /**
     * Replaces the whole stored crash-event list. To add an event, pass the full extended list.
     */
    fun writeExceptionEvents(eventArray: ArrayList<ExceptionDataObject>) {
        Paper.book(CoreConstants.paperDbSdkKey).write(CoreConstants.localCFExceptionLogsKey, eventArray)
    }

    /**
     * Returns an empty list when nothing is stored. Unlike readEvents, it does not catch read
     * errors, so they reach the caller.
     */
    fun readExceptionEvents(): ArrayList<ExceptionDataObject>? {
        return Paper.book(CoreConstants.paperDbSdkKey).read(CoreConstants.localCFExceptionLogsKey, ArrayList())
    }

    fun writeEvents(eventArray: ArrayList<EventDataObject>) {
        Paper.book(CoreConstants.paperDbSdkKey).write(CoreConstants.localCFLogsKey, eventArray)
    }

    fun readEvents(): ArrayList<EventDataObject>? {
        return try {
            Paper.book(CoreConstants.paperDbSdkKey).read(CoreConstants.localCFLogsKey, ArrayList())
        } catch (e: Exception) {
            // A failed read destroys the entire main book, so catalogs, strings and in-app
            // messages are lost too. The backup id book is untouched.
            destroyBook()
            ArrayList()
        }
    }

    fun readEventsSize(): Int {
        return readEvents()?.size ?: 0
    }

    /**
     * Each subject has its own key from paperCatalogKeys, so this replaces only that subject's
     * list.
     */
    fun writeCatalog(catalogSubject: CatalogSubject, eventArray: ArrayList<Any>) {
        Paper.book(CoreConstants.paperDbSdkKey).write(
            CoreConstants.paperCatalogKeys[catalogSubject].toString(),
            eventArray
        )
    }

    fun readCatalog(catalogSubject: CatalogSubject): ArrayList<Any>? {
        return try {

            Paper.book(CoreConstants.paperDbSdkKey).read(
                CoreConstants.paperCatalogKeys[catalogSubject].toString(),
                ArrayList()
            )
        } catch (e: Exception) {
            destroyBook()
            ArrayList()
        }
    }

    fun writeString(key: String, value: String) {
        Paper.book(CoreConstants.paperDbSdkKey).write(key, value)
    }

    /**
     * Returns defaultValue both for a missing key and after a failed read wipes the book.
     */
    fun readString(key: String, defaultValue: String = ""): String {
        return try {
            Paper.book(CoreConstants.paperDbSdkKey).read(key, defaultValue).toString()
        } catch (e: Exception) {
            destroyBook()
            defaultValue
        }
    }


    /**
     * Appends by reading the list, adding the message and rewriting the whole list. If the read
     * fails, the book is destroyed first and the stored list becomes just this message.
     */
    fun writeInAppMessage(notificationObject: BackendNudgeMainObject) {
        val inAppMessageList = readInAppMessage()
        inAppMessageList?.add(notificationObject)
        Paper.book(CoreConstants.paperDbSdkKey)
            .write(CoreConstants.inAppMessageListPaperKey, inAppMessageList!!)
    }


    fun readInAppMessage(): ArrayList<BackendNudgeMainObject>? {
        return try {
            Paper.book(CoreConstants.paperDbSdkKey)
                .read(CoreConstants.inAppMessageListPaperKey, ArrayList<BackendNudgeMainObject>())
        } catch (e: Exception) {
            destroyBook()
            ArrayList()
        }
    }


    /**
     * Writes an empty list instead of removing the key.
     */
    fun clearInAppMessage() {
        Paper.book(CoreConstants.paperDbSdkKey)
            .write(CoreConstants.inAppMessageListPaperKey, ArrayList<BackendNudgeMainObject>())
    }

    /**
     * Clears every key in the main book, but not the backup id book.
     */
    fun destroyBook() {
        Paper.book(CoreConstants.paperDbSdkKey).destroy()
    }

    fun writeBackupIDString(value: String) {
        Paper.book(CoreConstants.paperBackupIdDbSdkKey).write("BackUpUserId", value)
    }

    fun readBackupIDString(): String {
        return Paper.book(CoreConstants.paperBackupIdDbSdkKey).read("BackUpUserId", "").toString()
    }

}
