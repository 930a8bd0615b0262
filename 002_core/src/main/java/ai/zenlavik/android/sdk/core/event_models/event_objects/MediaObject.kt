/*
 * Records an action on a media item, identified by id and media type, with a Long time and
 * optional untyped metadata.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.MediaAction
import ai.zenlavik.android.sdk.core.event_types.MediaType

data class MediaObject(
    var mediaId: String,
    var mediaType: MediaType,
    var mediaAction: MediaAction,
    var time: Long,
    var meta: Any? = null
)
