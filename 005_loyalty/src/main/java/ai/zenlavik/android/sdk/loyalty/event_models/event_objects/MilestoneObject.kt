package ai.zenlavik.android.sdk.loyalty.event_models.event_objects

import ai.zenlavik.android.sdk.loyalty.event_types.MilestoneAction

/**
 * Data class representing a milestone event from a specific module.
 *
 * @property id (mandatory) The ID associated with the milestone module firing the event
 * @property action (mandatory) The MilestoneAction value to use for the event
 * @property meta (optional) Used to capture any additional information the tracker developer require
 */
data class MilestoneObject(
        var id: String,
        var action: MilestoneAction,
        var meta: Any? = null
)
