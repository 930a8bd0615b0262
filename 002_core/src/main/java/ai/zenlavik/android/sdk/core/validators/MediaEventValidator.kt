/*
 * Checks an untyped event object against the media rules and maps it to an InternalMediaObject, or
 * reports through ExceptionManager and returns null at the first failed check. The checks run in
 * this order: the object type, a non-empty mediaId, whether mediaType and mediaAction are enum
 * members, and then a non-negative seek time for any media other than images. Image events are
 * normalised on the caller's own object before mapping, so the caller sees those changes
 * afterwards.
 */
package ai.zenlavik.android.sdk.core.validators

import ai.zenlavik.android.sdk.core.event_models.CoreEventMappers
import ai.zenlavik.android.sdk.core.event_models.InternalMediaObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.MediaObject
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.MediaAction
import ai.zenlavik.android.sdk.core.event_types.MediaType
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

internal object MediaEventValidator {
    /**
     * This method validates the given object and responds back with the mapped [InternalMediaObject].
     * @param [logObject] In theory it can be any but to process it, its needed to be instance of [MediaObject]
     * @return [InternalMediaObject] - if everything was successful.
     */
    fun validateMediaObject(logObject: Any): InternalMediaObject? {
        // Besides rejecting other types, this check smart-casts logObject to MediaObject for every
        // later field read.
        if (logObject !is MediaObject) {
            ExceptionManager.throwInvalidException(
                CoreEventType.Media.toString(),
                MediaObject::class.java.simpleName
            )
            return null
        }

        if (logObject.mediaId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Media.toString(),
                "media_id"
            )
            return null
        }

        if (!CoreConstants.enumContainsString<MediaType>(logObject.mediaType.toString())) {
            ExceptionManager.throwEnumException(
                CoreEventType.Media.toString(),
                MediaType::class.java.simpleName
            )
            return null
        }

        if (!CoreConstants.enumContainsString<MediaAction>(logObject.mediaAction.toString())) {
            ExceptionManager.throwEnumException(
                CoreEventType.Media.toString(),
                MediaAction::class.java.simpleName
            )
            return null
        }

        // Seek time is required only for non-image media: a non-image event with time -1 is
        // rejected here, while an Image with time -1 passes and is reset below.
        if (logObject.mediaType != MediaType.Image
            && logObject.time < 0
        ) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Media.toString(),
                "Current Seek Time"
            )
            return null
        }

        // This writes into the passed-in object, so an image sent with any action and time 300
        // leaves as View with time 0.
        if (logObject.mediaType == MediaType.Image) {
            logObject.mediaAction = MediaAction.View
            logObject.time = 0
        }

        return CoreEventMappers.mapMediaObjectToInternalMediaObject(logObject)
    }
}
