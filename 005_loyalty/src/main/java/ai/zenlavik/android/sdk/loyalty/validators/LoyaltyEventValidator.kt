/*
 * Checks loyalty event payloads that arrive as Any and turns the valid ones into the objects the
 * SDK works with. Each method first checks the runtime type and reports a mismatch to
 * ExceptionManager, passing the event type name and the expected class name. It then runs the
 * matching LoyaltyConstants check. Level events pass through unchanged, the other kinds are
 * converted by LoyaltyEventMappers, and events that fail the check yield null.
 */
package ai.zenlavik.android.sdk.loyalty.validators

import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.loyalty.event_models.InternalMilestoneObject
import ai.zenlavik.android.sdk.loyalty.event_models.InternalPromoObject
import ai.zenlavik.android.sdk.loyalty.event_models.InternalRewardEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.InternalSurveyEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.LoyaltyEventMappers
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.LevelObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.MilestoneObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.PromoObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.RewardEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.SurveyEventObject
import ai.zenlavik.android.sdk.loyalty.event_types.LoyaltyEventType
import ai.zenlavik.android.sdk.loyalty.utils.LoyaltyConstants

internal object LoyaltyEventValidator {
  fun validateLevelEvent(logObject : Any): LevelObject? {
    if (logObject !is LevelObject) {
      ExceptionManager.throwInvalidException(LoyaltyEventType.Level.toString(),LevelObject::class.java.simpleName)
      // Reached only if throwInvalidException returns, so the caller gets null rather than a bad
      // cast.
      return null
    }
    // Unlike the other validators, this returns the caller's own LevelObject with no mapping into
    // an internal type.
    return if(LoyaltyConstants.isValidLevelEvent(logObject)) logObject else null
  }

  fun validateMilestoneEvent(logObject : Any): InternalMilestoneObject? {
    if (logObject !is MilestoneObject) {
      ExceptionManager.throwInvalidException(LoyaltyEventType.Milestone.toString(),MilestoneObject::class.java.simpleName)
      return null
    }
    // Mapping runs only after the check passes, so the mapper only ever receives milestones that
    // LoyaltyConstants accepted.
    return if(LoyaltyConstants.isValidMilestoneEvent(logObject)) LoyaltyEventMappers.mapMilestoneEventToInternalMilestoneEvent(logObject) else null
  }

  fun validatePromoEvent(logObject : Any): InternalPromoObject? {
    if (logObject !is PromoObject) {
      ExceptionManager.throwInvalidException(LoyaltyEventType.Promo.toString(),PromoObject::class.java.simpleName)
      return null
    }
    return if(LoyaltyConstants.isValidPromoObject(logObject)) LoyaltyEventMappers.mapPromoEventToInternalPromoEvent(logObject) else null
  }

  fun validateRewardEvent(logObject : Any): InternalRewardEventObject? {
    if (logObject !is RewardEventObject) {
      ExceptionManager.throwInvalidException(LoyaltyEventType.Reward.toString(),RewardEventObject::class.java.simpleName)
      return null
    }
    return if(LoyaltyConstants.isValidRewardEvent(logObject)) LoyaltyEventMappers.mapRewardEventToInternalRewardEvent(logObject) else null
  }

  fun validateSurveyEvent(logObject : Any): InternalSurveyEventObject? {
    if (logObject !is SurveyEventObject) {
      ExceptionManager.throwInvalidException(LoyaltyEventType.Survey.toString(),SurveyEventObject::class.java.simpleName)
      return null
    }
    // A wrong type and a failed survey check both end in null, so callers cannot tell the two
    // cases apart from the return value alone.
    return if(LoyaltyConstants.isValidSurveyEvent(logObject)) LoyaltyEventMappers.mapSurveyEventToInternalSurveyEvent(logObject) else null
  }
}
