package ai.zenlavik.android.sdk.core.catalog

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.catalog.catalog_models.MediaCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.SiteCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.UserCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.toInternalUserCatalogModel
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.LanguageCode
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.core.validators.CoreCatalogValidator

/**
 * Stateless entry points; each update makes its own CFSetup.
 */
object CfCoreCatalog {

    /**
     * If there are information about the user, the params will be sent for building
     * personalization model.
     *
     * @param userCatalogModel(UserCatalogModel)
     */
    fun updateUserCatalog(userCatalogModel: UserCatalogModel) {
        // The user update is dropped without error when the validator returns null or
        // CoreConstants.application is null.
        val item = CoreCatalogValidator.verifyUserCatalog(userCatalogModel)
        if (CoreConstants.application != null && item != null) {
            CFSetup().updateCatalogItem(CatalogSubject.User, item.toInternalUserCatalogModel())
        }
    }

    /**
     * If there are information about the site, like description, the params will be sent for
     * building personalization model.
     *
     * @param siteCatalogModel(SiteCatalogModel)
     */
    fun updateSiteCatalog(siteCatalogModel: SiteCatalogModel) {
        // The validated site model is passed on without checking CoreConstants.application.
        CFSetup().updateCatalogItem(
            CatalogSubject.Site,
            CoreCatalogValidator.validateSiteCatalog(siteCatalogModel)
        )
    }

    /**
     * Use when the app is showing any media/ audio or video content in the application. These
     * information will be used by ZenlaVik segmenter and recommendation engine.
     *
     * @param mediaCatalogModel(MediaCatalogModel)
     */

    fun updateMediaCatalog(mediaCatalogModel: MediaCatalogModel) {
        // A null or empty id is rejected. The return stops the update if the exception call does
        // not throw.
        if (mediaCatalogModel.mediaId.isNullOrEmpty()) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Media.toString(),
                "media Id"
            )
            return
        }

        // A null length counts as 0 and passes; only negative values are rejected. For example,
        // null and 0 pass, while -1 fails.
        if ((mediaCatalogModel.length ?: 0) < 0) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Media.toString(),
                "media_total_duration"
            )
            return
        }

        // A null or empty language skips the check. Otherwise it must exactly match a LanguageCode
        // constant's toString(), so case counts.
        mediaCatalogModel.language?.let {
            if (it.isNotEmpty()) {
                if (LanguageCode.values().find { e -> e.toString() == it } == null) {
                    ExceptionManager.throwEnumException(
                        CoreEventType.Media.toString(),
                        LanguageCode::class.java.simpleName
                    )
                    return
                }
            }
        }

        CFSetup().updateCatalogItem(
            CatalogSubject.Media,
            mediaCatalogModel
        )
    }
}
