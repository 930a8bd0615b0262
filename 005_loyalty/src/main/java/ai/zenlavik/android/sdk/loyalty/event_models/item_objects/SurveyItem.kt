/*
 * Describes one survey and its completion state.
 */
package ai.zenlavik.android.sdk.loyalty.event_models.item_objects

import ai.zenlavik.android.sdk.loyalty.event_types.SurveyType

/**
 * Omitting rewardId means passing type by name.
 */
data class SurveyItem(
  var id: String,
  var isCompleted: Boolean,
  var rewardId: String? = null,
  var type: SurveyType
)
