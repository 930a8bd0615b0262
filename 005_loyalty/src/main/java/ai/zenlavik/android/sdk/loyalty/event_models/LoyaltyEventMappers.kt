/*
 * Converts the public loyalty event objects into the internal event models, with one public mapper
 * per event kind: milestone, promo, reward and survey. Each mapper copies plain values and meta
 * across as they are and turns typed fields such as action or type into strings with toString.
 * Nested items go to a private helper for their kind. The mappers keep no state, so they can be
 * called in any order.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.MilestoneObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.PromoObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.RewardEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.SurveyEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.PromoItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.RedeemItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.SurveyItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.SurveyResponseItem

internal object LoyaltyEventMappers {

    fun mapMilestoneEventToInternalMilestoneEvent(logObject: MilestoneObject): InternalMilestoneObject {
        return InternalMilestoneObject(
            id = logObject.id,
            action = logObject.action.toString(),
            meta = logObject.meta,
        )
    }

    /**
     * Promo items are mapped one by one in list order, so the output list has the same size, and
     * an empty list gives an empty list.
     */
    fun mapPromoEventToInternalPromoEvent(logObject: PromoObject): InternalPromoObject {
        return InternalPromoObject(
            promoId = logObject.promoId,
            promoAction = logObject.promoAction.toString(),
            promoTitle = logObject.promoTitle,
            promoType = logObject.promoType.toString(),
            promoItemsList = logObject.promoItemsList.map { mapPromoItemToInternalPromoItem(it) },
            meta = logObject.meta,
        )
    }

    private fun mapPromoItemToInternalPromoItem(logObject: PromoItem): InternalPromoItem {
        return InternalPromoItem(
            itemId = logObject.itemId,
            itemType = logObject.itemType.toString(),
        )
    }

    /**
     * The two point values are copied without checks; redeem may be null and is passed to the
     * helper as it is.
     */
    fun mapRewardEventToInternalRewardEvent(logObject: RewardEventObject): InternalRewardEventObject {
        return InternalRewardEventObject(
            rewardId = logObject.rewardId,
            action = logObject.action.toString(),
            accPoints = logObject.accPoints,
            totalPoints = logObject.totalPoints,
            redeem = mapRedeemItemToInternalRedeemItem(logObject.redeem),
            meta = logObject.meta,
        )
    }

    /**
     * A null item gives null, so a reward event without a redemption keeps a null redeem. A null
     * currency also gives null, not the text "null" that toString would produce.
     */
    private fun mapRedeemItemToInternalRedeemItem(logObject: RedeemItem?): InternalRedeemItem? {
        return if (logObject == null) null else {
            InternalRedeemItem(
                type = logObject.type.toString(),
                pointsWithdrawn = logObject.pointsWithdrawn,
                convertedValue = logObject.convertedValue,
                currency = logObject.currency?.name,
                isSuccessful = logObject.isSuccessful,
            )
        }
    }

    /**
     * The survey itself is required and always mapped; each response is mapped in order.
     */
    fun mapSurveyEventToInternalSurveyEvent(logObject: SurveyEventObject): InternalSurveyEventObject {
        return InternalSurveyEventObject(
            action = logObject.action.toString(),
            survey = mapSurveyObjectToInternalSurveyObject(logObject.survey),
            responseList = logObject.responseList.map { mapResponseItemToInternalResponseItem(it) },
            meta = logObject.meta,
        )
    }

    /**
     * A null rewardId stays null in the internal item.
     */
    private fun mapSurveyObjectToInternalSurveyObject(logObject: SurveyItem): InternalSurveyItem {
        return InternalSurveyItem(
            id = logObject.id,
            isCompleted = logObject.isCompleted,
            rewardId = logObject.rewardId,
            type = logObject.type.toString(),
        )
    }

    /**
     * Question and response text are copied unchanged; only type is converted to a string.
     */
    private fun mapResponseItemToInternalResponseItem(logObject: SurveyResponseItem): InternalSurveyResponseItem {
        return InternalSurveyResponseItem(
            id = logObject.id,
            question = logObject.question,
            response = logObject.response,
            type = logObject.type.toString(),
        )
    }

}
