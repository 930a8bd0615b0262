/*
 * Gives callers one entry point for e-commerce tracking. Each call builds a fresh setup interface
 * and forwards its arguments unchanged to the matching tracking method.
 */
package ai.zenlavik.android.sdk.e_commerce

import ai.zenlavik.android.sdk.e_commerce.catalog.EComCatalogType
import ai.zenlavik.android.sdk.e_commerce.event_types.EComEventType
import ai.zenlavik.android.sdk.e_commerce.interactor.CFEComSetupInterface
import ai.zenlavik.android.sdk.e_commerce.interactor.CFEComSetupInterfaceImpl

object CFEComEvent {

    /**
     * No instance is cached, so nothing is shared between calls.
     */
    private fun getSetupInterface(): CFEComSetupInterface {
        return CFEComSetupInterfaceImpl()
    }

    fun logIngest(
        eventType: EComEventType,
        logObject: Any,
        isUpdateImmediately: Boolean? = null,
        eventTime: Long? = null
    ) {
        // A null flag or time is passed straight through, and this object applies no defaults of
        // its own.
        getSetupInterface().trackSDKEvent(eventType, logObject, isUpdateImmediately, eventTime)
    }

    fun logCatalog(ecomCatalogType: EComCatalogType, catalogModel: Any) {
        getSetupInterface().trackCatalogEvent(ecomCatalogType, catalogModel)
    }
}
