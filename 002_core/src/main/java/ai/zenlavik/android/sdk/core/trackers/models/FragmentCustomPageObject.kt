package ai.zenlavik.android.sdk.core.trackers.models

import ai.zenlavik.android.sdk.core.event_models.event_objects.PageObject

/**
 * A fragment page recorded on pause, logged with its activity's page event at logTime.
 */
data class FragmentCustomPageObject(
    var pageObject: PageObject,
    var logTime: Long,
)
