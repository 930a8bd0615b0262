/*
 * Sends loyalty tracking calls on to the SDK core. Events pass through a validator chosen by event
 * type, and the result goes to CFSetup().track under the Loyalty content block. Catalog models are
 * checked against their subject's model class and handed to CfLoyaltyCatalog. Both public entry
 * points return at once while CoreConstants.pauseSDK is set. The class itself holds no state.
 */
package ai.zenlavik.android.sdk.loyalty.interactor

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.loyalty.catalog.CfLoyaltyCatalog
import ai.zenlavik.android.sdk.loyalty.catalog.LoyaltyCatalogSubject
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.RewardCatalogModel
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.SurveyCatalogModel
import ai.zenlavik.android.sdk.loyalty.event_types.LoyaltyEventType
import ai.zenlavik.android.sdk.loyalty.validators.LoyaltyEventValidator

class CFLoyaltySetupInterfaceImpl(

) : CFLoyaltySetupInterface {

    override fun trackSDKEvent(
        eventType: LoyaltyEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    ) {

        // While the global pause flag is set, the event is dropped before validation, so nothing
        // is tracked or validated.
        if (CoreConstants.pauseSDK) {
            return
        }

        // The tracked object is whatever the matching validator returns, possibly null. A null eventTime
        // is passed on as 0L, not replaced with the current time.
        CFSetup().track(
            contentBlockName = ContentBlock.Loyalty.toString(),
            eventType = eventType.toString(),
            logObject = validateLoyaltyEvent(eventType, logObject),
            updateImmediately = isUpdateImmediately ?: CoreConstants.updateImmediately,
            eventTime = eventTime ?: 0L
        )
    }

    override fun trackCatalogEvent(
        loyaltyCatalogType: LoyaltyCatalogSubject,
        catalogModel: Any
    ) {
        // The same pause check applies here, so catalog updates are skipped entirely while the SDK
        // is paused.
        if (CoreConstants.pauseSDK) {
            return
        }

        // The returned value is discarded; the catalog update, or the exception call on a type
        // mismatch, is the only effect.
        validateLoyaltyCatalog(loyaltyCatalogType, catalogModel)
    }

    /**
     * The when covers all five LoyaltyEventType constants with no else, so adding a constant
     * requires a new branch. The validator's result, possibly null, becomes the tracked log
     * object.
     */
    fun validateLoyaltyEvent(eventType: LoyaltyEventType, logObject: Any): Any? {
        return when (eventType) {
            LoyaltyEventType.Level -> LoyaltyEventValidator.validateLevelEvent(logObject)
            LoyaltyEventType.Milestone -> LoyaltyEventValidator.validateMilestoneEvent(
                logObject
            )
            LoyaltyEventType.Promo -> LoyaltyEventValidator.validatePromoEvent(logObject)
            LoyaltyEventType.Reward -> LoyaltyEventValidator.validateRewardEvent(logObject)
            LoyaltyEventType.Survey -> LoyaltyEventValidator.validateSurveyEvent(logObject)
        }
    }

    fun validateLoyaltyCatalog(
        loyaltyCatalogType: LoyaltyCatalogSubject,
        catalogObject: Any
    ): Any? {
        // Each branch checks catalogObject's runtime type. For example, a SurveyCatalogModel
        // passed with subject Reward takes the invalid-exception path, not the survey update.
        return when (loyaltyCatalogType) {
            LoyaltyCatalogSubject.Reward -> {
                if (catalogObject is RewardCatalogModel) {
                    CfLoyaltyCatalog.updateRewardCatalog(catalogObject)
                } else {
                    ExceptionManager.throwInvalidException(
                        LoyaltyCatalogSubject.Reward.toString(),
                        RewardCatalogModel::class.java.simpleName
                    )
                    // Reached only if throwInvalidException returns normally, in which case the
                    // method yields null.
                    null
                }
            }

            LoyaltyCatalogSubject.Survey -> {
                if (catalogObject is SurveyCatalogModel) {
                    CfLoyaltyCatalog.updateSurveyCatalog(catalogObject)
                } else {
                    ExceptionManager.throwInvalidException(
                        LoyaltyCatalogSubject.Survey.toString(),
                        SurveyCatalogModel::class.java.simpleName
                    )
                    null
                }
            }
        }
    }
}
