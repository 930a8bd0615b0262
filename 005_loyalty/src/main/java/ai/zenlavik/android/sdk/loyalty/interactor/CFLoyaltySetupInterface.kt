package ai.zenlavik.android.sdk.loyalty.interactor

import ai.zenlavik.android.sdk.loyalty.catalog.LoyaltyCatalogSubject
import ai.zenlavik.android.sdk.loyalty.event_types.LoyaltyEventType

interface CFLoyaltySetupInterface {

    /**
     * Tracks a loyalty event.
     * @param eventType A [LoyaltyEventType]
     * @param logObject The log object for the event tracked. Consumers of the SDK are required to pass loyalty object in key-pair value format.
     * @param isUpdateImmediately Whether to send the event right away; falls back to the SDK default when null
     * @param eventTime The time the event occurred on the application. Falls back to zero when null
     */
    fun trackSDKEvent(
        eventType: LoyaltyEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    );

    /**
     * Updates the loyalty catalog for the given subject. catalogModel must be that subject's model
     * type, or it is reported as invalid.
     */
    fun trackCatalogEvent(
        loyaltyCatalogType: LoyaltyCatalogSubject,
        catalogModel: Any
    )
}
