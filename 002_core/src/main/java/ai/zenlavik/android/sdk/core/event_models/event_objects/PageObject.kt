/*
 * Mutable value holder for a page event with path, title and duration, where renderTime defaults
 * to 0 and meta to null.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

data class PageObject(
    var path: String,
    var title: String,
    var duration: Float,
    var renderTime: Int = 0,
    var meta: Any? = null,
)
