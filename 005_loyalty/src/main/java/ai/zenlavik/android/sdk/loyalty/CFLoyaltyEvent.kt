package ai.zenlavik.android.sdk.loyalty

import ai.zenlavik.android.sdk.loyalty.catalog.LoyaltyCatalogSubject
import ai.zenlavik.android.sdk.loyalty.event_types.LoyaltyEventType
import ai.zenlavik.android.sdk.loyalty.interactor.CFLoyaltySetupInterface
import ai.zenlavik.android.sdk.loyalty.interactor.CFLoyaltySetupInterfaceImpl

object CFLoyaltyEvent {

    /**
     * A new CFLoyaltySetupInterfaceImpl is created on every call, and this object keeps no
     * reference to it.
     */
    private fun getSetupInterface(): CFLoyaltySetupInterface {
        return CFLoyaltySetupInterfaceImpl()
    }


    /**
     * This method can be used to log loyalty events.
     *
     * @param eventType[LoyaltyEventType]: defined loyalty event type
     * @param logObject: object holding the event data
     * @param isUpdateImmediately: optional parameter, whether the event should be logged immediately
     * @param eventTime: optional parameter with your event time in millis
     */
    fun logIngest(
        eventType: LoyaltyEventType,
        logObject: Any,
        isUpdateImmediately: Boolean? = null, eventTime: Long? = null
    ) {
        // Null isUpdateImmediately and eventTime are passed on unchanged, so trackSDKEvent decides
        // any defaults. logObject is untyped here and is not checked before it is passed on.
        getSetupInterface().trackSDKEvent(eventType, logObject, isUpdateImmediately, eventTime)
    }


    /**
     *  This method is used to update the catalog. All the Loyalty catalog can be accessed in
     *  [LoyaltyCatalogSubject].
     *
     *  @param loyaltyCatalogType: Type of catalog you want to update.
     *  @param catalogModel: Catalog model to update the catalog.
     */
    fun logCatalog(loyaltyCatalogType: LoyaltyCatalogSubject, catalogModel: Any) {
        getSetupInterface().trackCatalogEvent(loyaltyCatalogType, catalogModel)
    }

}
