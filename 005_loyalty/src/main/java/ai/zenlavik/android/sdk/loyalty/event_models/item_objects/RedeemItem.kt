/*
 * Describes one points redemption.
 */
package ai.zenlavik.android.sdk.loyalty.event_models.item_objects

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.loyalty.event_types.RedeemType

/**
 * Withdrawn points and converted value default to zero; currency and success stay null until set.
 */
data class RedeemItem(
  var type: RedeemType,
  var pointsWithdrawn: Float? = 0F,
  var convertedValue: Float? = 0F,
  var currency: CurrencyCode? = null,
  var isSuccessful: Boolean? = null
)
