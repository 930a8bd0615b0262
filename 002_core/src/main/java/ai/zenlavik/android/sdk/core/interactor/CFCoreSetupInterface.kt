/*
 * Declares the entry points for reporting a core event or a catalog update, each taking an enum
 * that selects the kind plus an untyped payload.
 */
package ai.zenlavik.android.sdk.core.interactor

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CoreCatalogType
import ai.zenlavik.android.sdk.core.event_types.CoreEventType

interface CFCoreSetupInterface {
    fun trackSDKEvent(
        eventType: CoreEventType,
        logObject: Any,
        isUpdateImmediately: Boolean? = null,
        eventTime: Long? = null
    )

    fun trackCatalogEvent(coreCatalogType: CoreCatalogType, catalogModel: Any)
}
