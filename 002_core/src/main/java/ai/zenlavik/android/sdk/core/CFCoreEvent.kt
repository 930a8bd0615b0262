/*
 * Forwards SDK ingest events and catalog events to CFCoreSetupInterface, creating a new
 * CFCoreSetupInterfaceImpl on every call so that this object holds no state between calls.
 */
package ai.zenlavik.android.sdk.core

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CoreCatalogType
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.interactor.CFCoreSetupInterface
import ai.zenlavik.android.sdk.core.interactor.CFCoreSetupInterfaceImpl

object CFCoreEvent {

    private fun getSetupInterface(): CFCoreSetupInterface = CFCoreSetupInterfaceImpl()

    /**
     * Passes all four arguments straight to trackSDKEvent; null isUpdateImmediately and eventTime
     * are passed through unchanged.
     */
    fun logIngest(
        eventType: CoreEventType,
        logObject: Any,
        isUpdateImmediately: Boolean? = null,
        eventTime: Long? = null,
    ) {
        getSetupInterface().trackSDKEvent(
            eventType = eventType,
            logObject = logObject,
            isUpdateImmediately = isUpdateImmediately,
            eventTime = eventTime
        )
    }

    fun logCatalog(coreCatalogType: CoreCatalogType, catalogModel: Any) {
        getSetupInterface().trackCatalogEvent(coreCatalogType, catalogModel)
    }
}
