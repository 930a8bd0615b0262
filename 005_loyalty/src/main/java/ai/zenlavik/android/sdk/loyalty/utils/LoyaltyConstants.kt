/*
 * Validates loyalty event objects (level, milestone, promo, reward, survey) and catalog models,
 * and reports each broken field through ExceptionManager under the event or catalog name. The
 * event validators run their checks in a fixed order and stop at the first failure. They return
 * whatever the ExceptionManager call returns, so only the first problem is reported. Nested items
 * such as promo items, redeem details and survey responses are checked by private helpers after
 * the parent passes. The two catalog verifiers ignore the result of their reports and, once those
 * calls return, build an internal model with defaults for absent optional values.
 */
package ai.zenlavik.android.sdk.loyalty.utils

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.core.utils.Converters
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.RewardCatalogModel
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.SurveyCatalogModel
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.internal_catalog_models.InternalRewardModel
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.internal_catalog_models.InternalSurveyModel
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.LevelObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.MilestoneObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.PromoObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.RewardEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.SurveyEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.PromoItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.RedeemItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.SurveyResponseItem
import ai.zenlavik.android.sdk.loyalty.event_types.LoyaltyEventType
import ai.zenlavik.android.sdk.loyalty.event_types.MilestoneAction
import ai.zenlavik.android.sdk.loyalty.event_types.PromoAction
import ai.zenlavik.android.sdk.loyalty.event_types.PromoItemType
import ai.zenlavik.android.sdk.loyalty.event_types.PromoType
import ai.zenlavik.android.sdk.loyalty.event_types.RedeemType
import ai.zenlavik.android.sdk.loyalty.event_types.RewardAction
import ai.zenlavik.android.sdk.loyalty.event_types.SurveyAction
import ai.zenlavik.android.sdk.loyalty.event_types.SurveyType

/**
 * Holds no state; each method depends only on its argument, so the methods can be called in any
 * order.
 */
object LoyaltyConstants {

    /**
     * Both levels must be zero or above: a level of 0 passes and -1 is reported. prevLevel is
     * checked first, so when both levels are negative only previous_level is named.
     */
    fun isValidLevelEvent(logObject: LevelObject): Boolean {
        if (logObject.prevLevel < 0) {
            return ExceptionManager.throwInvalidException(LoyaltyEventType.Level.toString(), "previous_level")
        }
        if (logObject.newLevel < 0) {
            return ExceptionManager.throwInvalidException(LoyaltyEventType.Level.toString(), "new_level")
        }

        return true
    }

    /**
     * The id must be non-empty before the action is checked; the action is matched against
     * MilestoneAction by its string form through CoreConstants.enumContainsString.
     */
    fun isValidMilestoneEvent(logObject: MilestoneObject): Boolean {
        if (logObject.id.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Milestone.toString(), "milestone_id")
        } else if (!CoreConstants.enumContainsString<MilestoneAction>(logObject.action.toString())) {
            return ExceptionManager.throwEnumException(
                LoyaltyEventType.Milestone.toString(),
                MilestoneAction::class.java.simpleName
            )
        }
        return true
    }

    /**
     * Checks run in this order: id, action, type, then each item. The first failure ends the
     * method with the ExceptionManager result.
     */
    fun isValidPromoObject(logObject: PromoObject): Boolean {
        if (logObject.promoId.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Promo.toString(), "promo_id")
        } else if (!CoreConstants.enumContainsString<PromoAction>(logObject.promoAction.toString())) {
            return ExceptionManager.throwEnumException(
                LoyaltyEventType.Promo.toString(),
                PromoAction::class.java.simpleName
            )
        } else if (!CoreConstants.enumContainsString<PromoType>(logObject.promoType.toString())) {
            return ExceptionManager.throwEnumException(
                LoyaltyEventType.Promo.toString(),
                PromoType::class.java.simpleName
            )
        }
        if (logObject.promoItemsList.isNotEmpty()) {
            // The return inside this inline forEach leaves isValidPromoObject itself, so the first
            // invalid item stops the scan and later items are not checked.
            logObject.promoItemsList.forEach { promoItemObject ->
                if (!isPromoItemObjectValid(promoItemObject)) return false
            }
        }
        return true
    }

    /**
     * The item id is checked before its type, and a type error is reported with the fixed label
     * ItemType rather than the enum class name.
     */
    private fun isPromoItemObjectValid(logObject: PromoItem): Boolean {
        if (logObject.itemId.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Promo.toString(), "item_id")
        } else if (!CoreConstants.enumContainsString<PromoItemType>(logObject.itemType.toString())) {
            return ExceptionManager.throwEnumException(LoyaltyEventType.Promo.toString(), "ItemType")
        }

        return true
    }

    /**
     * The chain stops at the first failing rule. For example, an Add action with accPoints of 0f
     * is reported as missing acc_points even if totalPoints is also null, because that rule comes
     * first. Points are only demanded for Add, and a redeem object only for Redeem.
     */
    fun isValidRewardEvent(logObject: RewardEventObject): Boolean {
        if (logObject.rewardId.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Reward.toString(), "reward_id")
        } else if (!CoreConstants.enumContainsString<RewardAction>(logObject.action.toString())) {
            return ExceptionManager.throwEnumException(
                LoyaltyEventType.Reward.toString(),
                RewardAction::class.java.simpleName
            )
        } else if (logObject.action == RewardAction.Add && logObject.accPoints == 0f) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Reward.toString(), "acc_points")
        } else if (logObject.totalPoints == null) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Reward.toString(), "total_points")
        } else if (logObject.action == RewardAction.Redeem && logObject.redeem == null) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Reward.toString(), "redeem_object")
        }

        // Reached only when every earlier rule has passed, so by this point a Redeem action is
        // known to carry a non-null redeem item.
        return verifyRewardEventForRedeem(logObject.action, logObject.redeem)
    }

    /**
     * Returns true without checking anything when the action is not Redeem or the item is null, so
     * callers must confirm that a redeem item is present first, as isValidRewardEvent does.
     */
    private fun verifyRewardEventForRedeem(actionValue: RewardAction, redeemItemValue: RedeemItem?): Boolean {
        if (actionValue == RewardAction.Redeem && redeemItemValue != null) {
            // A null pointsWithdrawn counts as 0f and passes; only negative values such as -5f are
            // reported. convertedValue below follows the same rule.
            if ((redeemItemValue.pointsWithdrawn ?: 0f) < 0f) {
                return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Reward.toString(), "points_withdrawn")
            } else if (!CoreConstants.enumContainsString<RedeemType>(redeemItemValue.type.toString())) {
                return ExceptionManager.throwEnumException(
                    LoyaltyEventType.Reward.toString(),
                    RedeemType::class.java.simpleName
                )
            } else if ((redeemItemValue.convertedValue ?: 0f) < 0f) {
                return ExceptionManager.throwIsRequiredException(
                    LoyaltyEventType.Reward.toString(),
                    "converted_value"
                )
            } else if (redeemItemValue.isSuccessful == null) {
                return ExceptionManager.throwIsRequiredException(
                    LoyaltyEventType.Reward.toString(),
                    "redeem is_successful"
                )
            } else if (redeemItemValue.type == RedeemType.Cash
                && !CoreConstants.enumContains<CurrencyCode>(redeemItemValue.currency?.name ?: "")
            ) {
                // Currency is checked only for Cash redemptions. Its name is tested with
                // enumContains rather than the string-based check used for the other enums, and a
                // null currency is tested as an empty name.
                return ExceptionManager.throwEnumException(
                    LoyaltyEventType.Reward.toString(),
                    CurrencyCode::class.java.simpleName
                )
            }
        }
        return true
    }

    /**
     * Checks run in this order: action, response list, survey id, survey type, then each response.
     * A Submit with no responses is reported before the survey id is examined. Other actions may
     * carry an empty list, which then passes the per-response check.
     */
    fun isValidSurveyEvent(logObject: SurveyEventObject): Boolean {
        if (!CoreConstants.enumContainsString<SurveyAction>(logObject.action.toString())) {
            return ExceptionManager.throwEnumException(
                LoyaltyEventType.Survey.toString(),
                SurveyAction::class.java.simpleName
            )
        } else if (logObject.action == SurveyAction.Submit && logObject.responseList.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Survey.toString(), "response_list")
        } else if (logObject.survey.id.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(LoyaltyEventType.Survey.toString(), "survey_id")
        } else if (!CoreConstants.enumContainsString<SurveyType>(logObject.survey.type.toString())) {
            return ExceptionManager.throwEnumException(
                LoyaltyEventType.Survey.toString(),
                SurveyType::class.java.simpleName
            )
        }
        // Every response is validated here whatever the action, not only when the action is
        // Submit.
        return isValidSurveyResponseList(logObject.responseList)
    }

    private fun isValidSurveyResponseList(responseList: List<SurveyResponseItem>): Boolean {
        // Within each response the type is checked before the id and the question. As in the promo
        // loop, the return leaves the method at the first bad response.
        responseList.forEach { surveyResponseObject ->
            if (!CoreConstants.enumContainsString<SurveyType>(surveyResponseObject.type.toString())) {
                return ExceptionManager.throwEnumException(
                    LoyaltyEventType.Survey.toString(),
                    SurveyType::class.java.simpleName
                )
            } else if (surveyResponseObject.id.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    LoyaltyEventType.Survey.toString(),
                    "response_question_id"
                )
            } else if (surveyResponseObject.question.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    LoyaltyEventType.Survey.toString(),
                    "response_question"
                )
            }
        }

        return true
    }

    /**
     * Reports missing required fields but ignores what ExceptionManager returns, so once those
     * calls return the model is still built. A null duration becomes 0, a null question list
     * becomes empty, and null creation or expiry dates are converted from 0L milliseconds.
     */
    fun verifySurveyCatalog(surveyCatalogModel: SurveyCatalogModel): InternalSurveyModel {
        val logTitle: String = "${CatalogSubject.Survey} catalog"
        // Kept separate from the chain below, so a missing id and a missing name are both
        // reported.
        if (surveyCatalogModel.surveyId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(logTitle, "survey Id")
        }
        // Name, type and questions form one else-if chain, so only the first missing one of these
        // is reported.
        if (surveyCatalogModel.name.isEmpty()) {
            ExceptionManager.throwIsRequiredException(logTitle, "survey name")
        } else if (surveyCatalogModel.type.isEmpty()) {
            ExceptionManager.throwIsRequiredException(logTitle, "survey type")
        } else if (surveyCatalogModel.questionsList.isNullOrEmpty()) {
            ExceptionManager.throwIsRequiredException(logTitle, "survey questions")
        }

        // here, we checked for the values which required to submit not, to drop the event
        // but we also we check for other not required values which needs to be not null, if no value passed
        // it still can be null that's why we check on it

        return InternalSurveyModel(
            id = surveyCatalogModel.surveyId,
            name = CoreConstants.checkIfNull(surveyCatalogModel.name),
            duration = surveyCatalogModel.duration ?: 0,
            type = CoreConstants.checkIfNull(surveyCatalogModel.type),
            rewardId = CoreConstants.checkIfNull(surveyCatalogModel.rewardId),
            questionsList = surveyCatalogModel.questionsList ?: arrayListOf(),
            description = CoreConstants.checkIfNull(surveyCatalogModel.description),
            creationDate = Converters.convertMillisToTimeString(surveyCatalogModel.creationDate ?: 0L),
            expiryDate = Converters.convertMillisToTimeString(surveyCatalogModel.expiryDate ?: 0L),
            organizationId = CoreConstants.checkIfNull(surveyCatalogModel.organizationId),
            organizationName = CoreConstants.checkIfNull(surveyCatalogModel.organizationName)
        )
    }

    /**
     * Follows the same pattern as verifySurveyCatalog: it reports problems, then builds the model
     * regardless. requiredPoints defaults to 1f when null, and that default also passes the check
     * below.
     */
    fun verifyRewardCatalog(rewardCatalogModel: RewardCatalogModel): InternalRewardModel {
        val logTitle: String = "${CatalogSubject.Reward} catalog"
        // Like the survey id, this is checked on its own, so it is reported even when the name or
        // type also fails.
        if (rewardCatalogModel.rewardId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(logTitle, "reward Id")
        }
        if (rewardCatalogModel.name.isEmpty()) {
            ExceptionManager.throwIsRequiredException(logTitle, "reward name")
        } else if ((rewardCatalogModel.type ?: "").isEmpty()) {
            // A null type is treated as empty and reported.
            ExceptionManager.throwIsRequiredException(logTitle, "reward type")
        } else if ((rewardCatalogModel.requiredPoints ?: 1f) < 1f) {
            // Reached when requiredPoints is below 1f, for example 0.5f or 0f. A null value
            // becomes 1f and is not reported, because 1f < 1f is false.
            ExceptionManager.throwIsRequiredException(logTitle, "required_points")
        }

        // here, we checked for the values which required to submit not, to drop the event
        // but we also we check for other not required values which needs to be not null, if no value passed
        // it still can be null that's why we check on it

        return InternalRewardModel(
            id = rewardCatalogModel.rewardId,
            name = CoreConstants.checkIfNull(rewardCatalogModel.name),
            description = CoreConstants.checkIfNull(rewardCatalogModel.description),
            type = CoreConstants.checkIfNull(rewardCatalogModel.type),
            requiredPoints = rewardCatalogModel.requiredPoints ?: 1f,
            creationDate = Converters.convertMillisToTimeString(rewardCatalogModel.creationDate ?: 0L),
            expiryDate = Converters.convertMillisToTimeString(rewardCatalogModel.expiryDate ?: 0L),
            organizationId = CoreConstants.checkIfNull(rewardCatalogModel.organizationId),
            organizationName = CoreConstants.checkIfNull(rewardCatalogModel.organizationName)
        )
    }
}
