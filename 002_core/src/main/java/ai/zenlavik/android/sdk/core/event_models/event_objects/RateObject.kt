/*
 * Mutable value holder for a rating event, tying a float rateValue and RateType to a subjectId,
 * with meta defaulting to null.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.RateType

data class RateObject(
    var rateValue: Float,
    var type: RateType,
    var subjectId: String,
    var meta: Any? = null
)
