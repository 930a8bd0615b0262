package ai.zenlavik.android.sdk.e_commerce.interactor

import ai.zenlavik.android.sdk.e_commerce.catalog.EComCatalogType
import ai.zenlavik.android.sdk.e_commerce.event_types.EComEventType

/**
 * A null isUpdateImmediately defers to the implementation's default. eventTime has no default, so
 * callers must always pass it, even as null.
 */
interface CFEComSetupInterface {

    /**
     * Track E-commerce events.
     * Events can be also updated immediately or feed in batches according to settings
     *
     */
    fun trackSDKEvent(
        eventType: EComEventType,
        logObject: Any,
        isUpdateImmediately: Boolean? = null,
        eventTime: Long?
    )

    /**
     * Event to track all types of E-commerce catalog item.
     *
     */
    fun trackCatalogEvent(ecomCatalogType: EComCatalogType, catalogModel: Any)
}
