package ai.zenlavik.android.sdk.loyalty.event_models.event_objects

import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.RedeemItem
import ai.zenlavik.android.sdk.loyalty.event_types.RewardAction

/**
 * Data class representing a rewards points event.
 *
 * @property rewardId (mandatory) The ID of the reward module firing the event
 * @property action (mandatory) The RewardAction value to use for the event
 * @property accPoints (optional) The points accrued or earned just before the event, defaults to 0
 * @property totalPoints (optional) The total points available at the time of the event
 * @property redeem (optional) The RedeemItem to use for the event
 * @property meta (optional) Used to capture any additional information the tracker developer require
 */
data class RewardEventObject(
        var rewardId: String,
        var action: RewardAction,
        var accPoints: Float? = 0.0f,
        var totalPoints: Float? = null,
        var redeem: RedeemItem? = null,
        var meta: Any? = null
)
