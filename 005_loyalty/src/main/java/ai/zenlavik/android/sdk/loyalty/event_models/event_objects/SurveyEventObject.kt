/*
 * Pairs a survey action with its survey and the answers given.
 */
package ai.zenlavik.android.sdk.loyalty.event_models.event_objects

import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.SurveyItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.SurveyResponseItem
import ai.zenlavik.android.sdk.loyalty.event_types.SurveyAction

/**
 * responseList defaults to an empty list, never null; meta accepts any type.
 */
data class SurveyEventObject(
  var action: SurveyAction,
  var survey: SurveyItem,
  var responseList: List<SurveyResponseItem> = emptyList(),
  var meta: Any? = null
)
