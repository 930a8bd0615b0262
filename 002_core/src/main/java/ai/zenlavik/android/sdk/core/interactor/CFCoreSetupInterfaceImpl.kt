/*
 * Implements the core event and catalog entry points. Each call first returns early while
 * CoreConstants.pauseSDK is set, then branches on the enum to a type-specific validator or catalog
 * updater. Events send their validated object to CFSetup().track under the Core content block, and
 * absent options are filled from CoreConstants or zero. Catalog calls check the payload's runtime
 * class against the model expected for the catalog type before passing it to CfCoreCatalog.
 */
package ai.zenlavik.android.sdk.core.interactor

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.catalog.CfCoreCatalog
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CoreCatalogType
import ai.zenlavik.android.sdk.core.catalog.catalog_models.MediaCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.SiteCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.UserCatalogModel
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.core.validators.AppEventValidator
import ai.zenlavik.android.sdk.core.validators.IdentifyEventValidator
import ai.zenlavik.android.sdk.core.validators.MediaEventValidator
import ai.zenlavik.android.sdk.core.validators.ModuleSelectionEventValidator
import ai.zenlavik.android.sdk.core.validators.PageEventValidator
import ai.zenlavik.android.sdk.core.validators.RateEventValidator
import ai.zenlavik.android.sdk.core.validators.SearchEventValidator

class CFCoreSetupInterfaceImpl : CFCoreSetupInterface {
    override fun trackSDKEvent(
        eventType: CoreEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    ) {
        // While paused, the event is dropped: nothing is validated or tracked.
        if (CoreConstants.pauseSDK) return
        // Null options fall back to defaults: isUpdateImmediately takes
        // CoreConstants.updateImmediately and a null eventTime becomes 0, e.g. trackSDKEvent(Page,
        // obj) tracks (Core, Page, validated obj, updateImmediately, 0).
        CFSetup().track(
            ContentBlock.Core.toString(),
            eventType.toString(),
            validateCoreEvent(eventType, logObject),
            isUpdateImmediately ?: CoreConstants.updateImmediately,
            eventTime ?: 0
        )
    }

    override fun trackCatalogEvent(coreCatalogType: CoreCatalogType, catalogModel: Any) {
        if (CoreConstants.pauseSDK) return
        // Only the CfCoreCatalog update performed inside the validator matters here; the returned
        // value is not used.
        validateCoreCatalogEvent(coreCatalogType, catalogModel)
    }

    /**
     * Each branch accepts only the model class that matches the catalog type. On a mismatch it
     * reports the type name and the expected class name to ExceptionManager, and returns null if
     * that call returns. A matching object goes to the CfCoreCatalog update, whose result becomes
     * the return value.
     */
    fun validateCoreCatalogEvent(coreCatalogType: CoreCatalogType, catalogObject: Any): Any? {
        return when (coreCatalogType) {
            CoreCatalogType.User -> {
                if (catalogObject !is UserCatalogModel) {
                    ExceptionManager.throwInvalidException(
                        CoreCatalogType.User.toString(),
                        UserCatalogModel::class.java.simpleName
                    )
                    return null
                }

                CfCoreCatalog.updateUserCatalog(catalogObject)
            }
            CoreCatalogType.Site -> {
                if (catalogObject !is SiteCatalogModel) {
                    ExceptionManager.throwInvalidException(
                        CoreCatalogType.Site.toString(),
                        SiteCatalogModel::class.java.simpleName
                    )
                    return null
                }

                CfCoreCatalog.updateSiteCatalog(catalogObject)
            }

            CoreCatalogType.Media -> {
                if (catalogObject !is MediaCatalogModel) {
                    ExceptionManager.throwInvalidException(
                        CoreCatalogType.Media.toString(),
                        MediaCatalogModel::class.java.simpleName
                    )
                    return null
                }

                CfCoreCatalog.updateMediaCatalog(catalogObject)
            }
        }
    }


    /**
     * Returns whatever the matching validator produces, which trackSDKEvent sends as the payload;
     * event types without a branch print a message instead.
     */
    fun validateCoreEvent(eventType: CoreEventType, logObject: Any): Any? {
        return when (eventType) {
            CoreEventType.App -> AppEventValidator.validateAppObject(logObject)
            CoreEventType.Page -> PageEventValidator.validatePageObject(logObject)
            CoreEventType.Identify -> IdentifyEventValidator.validateIdentifyObject(logObject)
            CoreEventType.Media -> MediaEventValidator.validateMediaObject(logObject)
            CoreEventType.Rate -> RateEventValidator.validateRateObject(logObject)
            CoreEventType.Search -> SearchEventValidator.validateSearchObject(logObject)
            CoreEventType.ModuleSelection -> ModuleSelectionEventValidator.validateModuleSelectionObject(logObject)
            else -> println("Unknown event or object type")
        }
    }
}
