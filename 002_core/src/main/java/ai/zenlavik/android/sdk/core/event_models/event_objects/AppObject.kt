/*
 * Pairs an app action with a start time, which defaults to 0, and optional metadata.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.AppAction

data class AppObject(
    var action: AppAction,
    var startTime: Int = 0,
    var meta: Any? = null
)
