/*
 * Holds one answered survey question, with every field required and non-null.
 */
package ai.zenlavik.android.sdk.loyalty.event_models.item_objects

import ai.zenlavik.android.sdk.loyalty.event_types.SurveyType

data class SurveyResponseItem(
  var id: String,
  var question: String,
  var response: String,
  var type: SurveyType
)
