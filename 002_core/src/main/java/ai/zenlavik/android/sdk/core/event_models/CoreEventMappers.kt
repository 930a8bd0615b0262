/*
 * Converts each public event object into its internal counterpart by copying fields one to one and
 * turning typed values such as actions, media types and rate types into strings with toString().
 * Most internal types also have a parser that rebuilds them from a JSON string with a new Gson
 * instance, which reads the keys named in their SerializedName annotations. The object holds no
 * state, so its methods can be called in any order. The identify mapper nests the blocked mapping
 * and leaves blocked null when the public object has none.
 */
package ai.zenlavik.android.sdk.core.event_models

import ai.zenlavik.android.sdk.core.event_models.event_objects.AppObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.BlockedObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.IdentifyObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.MediaObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.ModuleSelectionObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.PageObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.RateObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.SearchObject

import com.google.gson.Gson

/**
 * This file is for creating the mapping of the public fields object types like Identify,Page,App & Media Action
 * Here we will mapping public object to internal object, and parse internal objects back from their Json strings.
 *
 */


object CoreEventMappers {


    // Mapper for App object

    fun mapAppObjectToInternalAppObject(appObject: AppObject): InternalAppObject {
        // The action is stored as its toString() text, so the internal object holds only plain
        // values that Gson writes as JSON strings.
        return InternalAppObject(
            action = appObject.action.toString(),
            startTime = appObject.startTime,
            meta = appObject.meta
        )
    }

    fun mapStringToInternalAppObject(appObjectString: String): InternalAppObject {
        // Gson reads the keys action, start_time and meta, and throws a JsonSyntaxException on
        // malformed JSON.
        return Gson().fromJson(appObjectString, InternalAppObject::class.java)
    }

// Mapper for Page object

    fun mapPageObjectToInternalPageObject(pageObject: PageObject): InternalPageObject {
        return InternalPageObject(
            path = pageObject.path,
            title = pageObject.title,
            duration = pageObject.duration,
            renderTime = pageObject.renderTime,
            meta = pageObject.meta
        )
    }

    fun mapStringToInternalPageObject(pageObjectString: String): InternalPageObject {
        // The page keys come from the annotations on InternalPageObject.
        return Gson().fromJson(pageObjectString, InternalPageObject::class.java)
    }

// Mapper for Identify object

    fun mapIdentifyObjectToInternalIdentifyObject(
        identifyObject: IdentifyObject
    ): InternalIdentifyObject {
        return InternalIdentifyObject(
            userId = identifyObject.userId,
            action = identifyObject.action.toString(),
            referralCode = identifyObject.referralCode,
            blocked = identifyObject.blocked?.let {
                // This runs only when blocked is non-null, so a missing blocked object stays null
                // rather than becoming one with empty reason and remarks.
                mapToInternalBlockedObject(it)
            })
    }

    private fun mapToInternalBlockedObject(blockedObject: BlockedObject): InternalBlockedObject {
        // Reason and remarks are passed by position, in the constructor's order.
        return InternalBlockedObject(blockedObject.reason, blockedObject.remarks)
    }


    fun mapStringToInternalIdentifyObject(identifyObjectString: String): InternalIdentifyObject {
        // userId has no SerializedName, so Gson matches it by the key userId, while the other
        // fields use action, referral_code and blocked.
        return Gson().fromJson(identifyObjectString, InternalIdentifyObject::class.java)
    }

//Mapper for Media Object

    fun mapMediaObjectToInternalMediaObject(mediaObject: MediaObject): InternalMediaObject {
        // Both mediaType and mediaAction become strings, which are written under the JSON keys
        // type and action.
        return InternalMediaObject(
            mediaId = mediaObject.mediaId,
            mediaType = mediaObject.mediaType.toString(),
            mediaAction = mediaObject.mediaAction.toString(),
            time = mediaObject.time,
            meta = mediaObject.meta

        )
    }


    fun mapStringToInternalMediaObject(mediaObjectString: String): InternalMediaObject {
        // The parser expects the keys id, type, action, time and meta, which are the annotation
        // names and not the Kotlin property names.
        return Gson().fromJson(mediaObjectString, InternalMediaObject::class.java)
    }

//Mapper for Rate Object

    fun mapRateObjectToInternalRateObject(rateObject: RateObject): InternalRateObject {
        return InternalRateObject(
            rateValue = rateObject.rateValue,
            type = rateObject.type.toString(),
            subjectId = rateObject.subjectId,
            meta = rateObject.meta
        )
    }

    fun mapStringToInternalRateObject(rateObjectString: String): InternalRateObject {
        return Gson().fromJson(rateObjectString, InternalRateObject::class.java)
    }

//Mapper for Search Object

    fun mapSearchObjectToInternalSearchObject(searchObject: SearchObject): InternalSearchObject {
        // Only searchModule is turned into a string; resultsList, filter and page are copied as
        // they are.
        return InternalSearchObject(
            query = searchObject.query,
            searchModule = searchObject.searchModule.toString(),
            resultsList = searchObject.resultsList,
            filter = searchObject.filter,
            page = searchObject.page,
            meta = searchObject.meta
        )
    }

//Mapper for Module Selection Object

    fun mapModuleObjectToInternalModuleSelectionObject(hcwModuleObject: ModuleSelectionObject): InternalModuleSelectionObject {
        // Only type and meta are copied, and type is stored as its text.
        return InternalModuleSelectionObject(
            type = hcwModuleObject.type.toString(),
            meta = hcwModuleObject.meta
        )
    }
}
