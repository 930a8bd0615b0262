package ai.zenlavik.android.sdk.loyalty.catalog

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.RewardCatalogModel
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.SurveyCatalogModel
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.internal_catalog_models.InternalRewardModel
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.internal_catalog_models.InternalSurveyModel
import ai.zenlavik.android.sdk.loyalty.utils.LoyaltyConstants

object CfLoyaltyCatalog {

    /**
     *  This method is used to update the survey catalog.
     *
     *  @param surveyCatalogModel: Catalog model to update the catalog.
     */
    fun updateSurveyCatalog(surveyCatalogModel: SurveyCatalogModel) {
        surveyCatalogModel.apply {
            // The public model is first turned into InternalSurveyModel by verifySurveyCatalog,
            // and only that result is handed to CFSetup.
            val surveyCatalogObject: InternalSurveyModel = LoyaltyConstants.verifySurveyCatalog(this)
            // A fresh CFSetup is built for each update. The subject must match the model, here
            // Survey with InternalSurveyModel.
            CFSetup().updateCatalogItem(CatalogSubject.Survey, surveyCatalogObject)
        }
    }


    /**
     *  This method is used to update the reward catalog.
     *
     *  @param rewardCatalogModel: Catalog model to update the catalog.
     */
    fun updateRewardCatalog(rewardCatalogModel: RewardCatalogModel) {
        rewardCatalogModel.apply {
            // The subject passed below must match the model, here Reward with InternalRewardModel
            // from verifyRewardCatalog.
            val rewardCatalogObject: InternalRewardModel = LoyaltyConstants.verifyRewardCatalog(this)
            CFSetup().updateCatalogItem(CatalogSubject.Reward, rewardCatalogObject)
        }
    }

}
