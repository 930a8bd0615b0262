/*
 * Converts public e-commerce event objects into internal models that carry SerializedName keys,
 * turning typed fields such as actions, types and currencies into strings through toString or
 * name. Each public mapper builds one internal object. Private helpers handle items, item-type
 * references, item info and subscriptions, so a change to one item mapping reaches every event
 * that embeds that item. Meta values are passed through without conversion.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import ai.zenlavik.android.sdk.core.utils.Converters
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CancelCheckoutObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CartObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CheckoutObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.DeliveryObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemReportObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemVerificationObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ViewItemObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemInfoObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemTypeModel
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.SubscriptionObject

/**
 * Holds no state, so each call builds a new internal object from its argument alone.
 */
object EComEventMappers {
    /**
     * The single item goes through the same item mapper used for cart and checkout events, so its
     * currency and type become strings the same way.
     */
    fun mapViewItemEventToInternalViewItemEvent(viewItemObject: ViewItemObject): InternalViewItemObject {
        return InternalViewItemObject(
            action = viewItemObject.action.toString(),
            item = viewItemObject.item.let { mapItemObjectToInternalItemObject(it) },
            meta = viewItemObject.meta
        )
    }

    /**
     * Currency is stored by its name property, while action uses toString; cartId and cartPrice
     * are copied unchanged.
     */
    fun mapCartObjectToInternalCartObject(cartObject: CartObject): InternalCartObject {
        return InternalCartObject(
            cartId = cartObject.cartId,
            action = cartObject.action.toString(),
            item = cartObject.item.let { mapItemObjectToInternalItemObject(it) },
            cartPrice = cartObject.cartPrice,
            currency = cartObject.currency.name,
            meta = cartObject.meta
        )
    }

    /**
     * Every entry of itemList is mapped in order, so an empty list gives an empty internal list;
     * shopMode becomes its toString text.
     */
    fun mapCheckoutObjectToInternalCheckoutObject(checkoutObject: CheckoutObject): InternalCheckoutObject {
        return InternalCheckoutObject(
            orderId = checkoutObject.orderId,
            cartId = checkoutObject.cartId,
            isSuccessful = checkoutObject.isSuccessful,
            cartPrice = checkoutObject.cartPrice,
            currency = checkoutObject.currency.name,
            shopMode = checkoutObject.shopMode.toString(),
            itemList = checkoutObject.itemList.map { mapItemObjectToInternalItemObject(it) },
            meta = checkoutObject.meta
        )
    }

    /**
     * checkoutId is stored as id, and each entry of itemsList is reduced to an item-type reference
     * rather than a full item model, so no price or quantity is carried.
     */
    fun mapCancelCheckoutObjectToInternalCancelCheckoutObject(cancelCheckoutObject: CancelCheckoutObject): InternalCancelCheckoutObject {
        return InternalCancelCheckoutObject(
                id = cancelCheckoutObject.checkoutId,
                type = cancelCheckoutObject.type.toString(),
                itemsList = cancelCheckoutObject.itemsList.map{ mapItemTypeModelToInternalItemTypeModel(it) },
                reason = cancelCheckoutObject.reason,
                meta = cancelCheckoutObject.meta
        )
    }

    /**
     * deliveryTs is passed to Converters as milliseconds and stored as the string it returns; both
     * coordinate fields are copied without conversion.
     */
    fun mapDeliveryObjectToInternalDeliveryObject(deliveryObject: DeliveryObject): InternalDeliveryObject {
        return InternalDeliveryObject(
            id = deliveryObject.deliveryId,
            orderId = deliveryObject.orderId,
            action = deliveryObject.action.toString(),
            isUrgent = deliveryObject.isUrgent,
            deliveryTs = Converters.convertMillisToTimeString(deliveryObject.deliveryTs),
            deliveryCoordinates = deliveryObject.deliveryCoordinates,
            dispatchCoordinates = deliveryObject.dispatchCoordinates,
            meta = deliveryObject.meta
        )
    }

    /**
     * The reported item keeps only its id, type string and facility id; store and report info are
     * copied as given.
     */
    fun mapItemReportObjectToInternalItemReportObject(itemReportObject: ItemReportObject): InternalItemReportObject {
        return InternalItemReportObject(
            item = itemReportObject.item.let { mapItemTypeModelToInternalItemTypeModel(it) },
            storeInfo = itemReportObject.storeInfo,
            reportInfo = itemReportObject.reportInfo,
            meta = itemReportObject.meta
        )
    }

    /**
     * itemInfo is optional: a null input skips the info mapper and leaves the internal itemInfo
     * null.
     */
    fun mapItemVerificationToInternalItemVerificationObject(itemVerificationObject: ItemVerificationObject): InternalItemVerificationObject {
        return InternalItemVerificationObject(
                scanChannel = itemVerificationObject.scanChannel.toString(),
                scanType = itemVerificationObject.scanType.toString(),
                isSuccessful = itemVerificationObject.isSuccessful,
                itemInfo = itemVerificationObject.itemInfo?.let { mapItemInfoObjectToInternalItemInfoModel(it) },
                meta = itemVerificationObject.meta
        )
    }

    /**
     * Has internal rather than private visibility, so other code in the module can reuse this item
     * conversion; the nested subscription goes through a helper that accepts null.
     */
    internal fun mapItemObjectToInternalItemObject(item: ItemModel): InternalItemModel {
        return InternalItemModel(
                id = item.id,
                quantity = item.quantity,
                price = item.price,
                currency = item.currency.name,
                type = item.type.toString(),
                discount = item.discount,
                stockStatus = item.stockStatus.toString(),
                promoId = item.promoId,
                facilityId = item.facilityId,
                subscription = mapSubscriptionObjectToInternalSubscriptionObject(item.subscription),
                meta = item.meta
        )
    }

    /**
     * Shared by the cancel-checkout, item-report and subscription mappers; only these three fields
     * survive the conversion.
     */
    private fun mapItemTypeModelToInternalItemTypeModel(itemTypeModel: ItemTypeModel): InternalItemTypeModel {
        return InternalItemTypeModel(
                itemId = itemTypeModel.itemId,
                itemType = itemTypeModel.itemType.toString(),
                facilityId = itemTypeModel.facilityId
        )
    }

    /**
     * Arguments are positional, so their order must match the InternalItemInfoObject constructor;
     * reordering two same-typed parameters there would silently move values between fields.
     */
    private fun mapItemInfoObjectToInternalItemInfoModel(itemInfoObject: ItemInfoObject): InternalItemInfoObject {
        return InternalItemInfoObject(
                itemInfoObject.itemId,
                itemInfoObject.type.toString(),
                itemInfoObject.batchId,
                itemInfoObject.surveyId,
                itemInfoObject.rewardId,
                itemInfoObject.isFeatured,
                itemInfoObject.productionDate,
                itemInfoObject.expiryDate,
                itemInfoObject.meta
        )
    }

    /**
     * Returns null when the item has no subscription, and leaves subscriptionItems null when it is
     * absent instead of substituting an empty list.
     */
    private fun mapSubscriptionObjectToInternalSubscriptionObject(subscription: SubscriptionObject?): InternalSubscriptionObject? {
        return subscription?.let {
            // status and type are copied without toString, unlike the type fields in the other
            // mappers; the inner it in the map lambda shadows the subscription.
            InternalSubscriptionObject(
                status = it.status,
                type = it.type,
                subscriptionItems = it.subscriptionItems?.map { mapItemTypeModelToInternalItemTypeModel(it) }
            )
        }
    }
}
