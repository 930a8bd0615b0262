/*
 * Validates e-commerce event payloads that arrive typed as Any, and turns the ones that pass into
 * their internal models through EComEventMappers. Each method first checks the runtime class, then
 * required fields in a fixed order, then item-level checks delegated to ECommerceConstants for
 * events that carry items. Field failures are handed to ExceptionManager with the event type and
 * the field name. A null result means the payload was rejected. The object holds no state, so its
 * methods can be called in any order.
 */
package ai.zenlavik.android.sdk.e_commerce.validators

import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.e_commerce.event_models.EComEventMappers
import ai.zenlavik.android.sdk.e_commerce.event_models.InternalCancelCheckoutObject
import ai.zenlavik.android.sdk.e_commerce.event_models.InternalCartObject
import ai.zenlavik.android.sdk.e_commerce.event_models.InternalCheckoutObject
import ai.zenlavik.android.sdk.e_commerce.event_models.InternalDeliveryObject
import ai.zenlavik.android.sdk.e_commerce.event_models.InternalItemReportObject
import ai.zenlavik.android.sdk.e_commerce.event_models.InternalItemVerificationObject
import ai.zenlavik.android.sdk.e_commerce.event_models.InternalViewItemObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CancelCheckoutObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CartObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.CheckoutObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.DeliveryObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemReportObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemRequestObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemVerificationObject
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ViewItemObject
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel
import ai.zenlavik.android.sdk.e_commerce.event_types.EComEventType
import ai.zenlavik.android.sdk.e_commerce.utils.ECommerceConstants

/**
 * Every method has the same contract: it returns the internal model when all checks pass, or the
 * input itself for item requests, and otherwise returns null. Whether ExceptionManager throws is
 * left to it; the explicit null returns cover the case where it returns normally.
 */
internal object EComEventValidator {
    fun validateItemObject(logObject: Any): InternalViewItemObject? {
        // Type guard that every method repeats: a payload of the wrong class is reported with the
        // expected class's simple name, for example "ViewItemObject".
        if (logObject !is ViewItemObject) {
            ExceptionManager.throwInvalidException(
                EComEventType.Item.toString(),
                ViewItemObject::class.java.simpleName
            )
            return null
        }

        // Only the nested item is checked. When the helper returns false, nothing is reported here
        // and the result is simply null.
        return if (ECommerceConstants.isItemValueObjectValid(logObject.item, EComEventType.Item)) {
            EComEventMappers.mapViewItemEventToInternalViewItemEvent(logObject)
        } else {
            null
        }
    }

    /**
     * Returns a mapped cart only when the cart fields, the currency match and the item check all
     * pass.
     */
    fun validateCartObject(logObject: Any): InternalCartObject? {
        if (logObject !is CartObject) {
            ExceptionManager.throwInvalidException(
                EComEventType.Cart.toString(),
                CartObject::class.java.simpleName
            )
            return null
        }

        // Branches are tried top to bottom and stop at the first hit, so a payload with an empty
        // cartId and a negative price reports only cart_id.
        return when {
            logObject.cartId.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Cart.toString(), "cart_id")
                null
            }

            // Zero is accepted. Only a negative price such as -1.0 is rejected, and it is reported
            // as a required-field failure under cart_price.
            logObject.cartPrice < 0 -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Cart.toString(), "cart_price")
                null
            }

            // The cart currency must equal the item currency. This runs before the item itself is
            // validated, so a currency mismatch is reported even when the item would also fail.
            logObject.currency != logObject.item.currency -> {
                ExceptionManager.throwCurrencyNotSameException(EComEventType.Cart.toString(), "cart")
                null
            }

            ECommerceConstants.isItemValueObjectValid(logObject.item, EComEventType.Cart) -> {
                EComEventMappers.mapCartObjectToInternalCartObject(logObject)
            }

            else -> null
        }
    }

    fun validateCheckoutObject(logObject: Any): InternalCheckoutObject? {
        if (logObject !is CheckoutObject) {
            ExceptionManager.throwInvalidException(
                EComEventType.Checkout.toString(),
                CheckoutObject::class.java.simpleName
            )
            return null
        }

        when {
            // The enclosing when is a statement. Each failing branch only reports and then falls
            // through to the trailing return null; only the fully valid else path returns a mapped
            // object.
            logObject.orderId.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Checkout.toString(), "order_id")
            }

            logObject.cartId.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Checkout.toString(), "cart_id")
            }

            logObject.cartPrice < 0 -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Checkout.toString(), "cart_price")
            }

            // An empty list is rejected before any per-item work, so the all call below never sees
            // an empty list, on which it would yield true.
            logObject.itemList.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Checkout.toString(), "item_list")
            }

            else -> {
                // all stops at the first item that yields false. With three items where the second
                // fails, the third is never checked or reported.
                val areItemValid =
                    logObject.itemList.all { item: ItemModel ->
                        when {
                            !ECommerceConstants.isItemValueObjectValid(item, EComEventType.Checkout) -> {
                                false
                            }

                            // The currency comparison runs only for items that already passed the
                            // item check, so one item produces at most one of the two failures.
                            logObject.currency != item.currency -> {
                                ExceptionManager.throwCurrencyNotSameException(EComEventType.Checkout.toString(), "checkout")
                                false
                            }

                            else -> {
                                true
                            }
                        }
                    }

                if (areItemValid) {
                    return EComEventMappers.mapCheckoutObjectToInternalCheckoutObject(logObject)
                }
            }
        }

        return null
    }

    fun validateCancelCheckoutObject(logObject: Any): InternalCancelCheckoutObject? {
        if (logObject !is CancelCheckoutObject) {
            ExceptionManager.throwInvalidException(
                EComEventType.CancelCheckout.toString(),
                CancelCheckoutObject::class.java.simpleName
            )
            return null
        }

        when {
            // Same fall-through shape as checkout: failures report and drop to the trailing null.
            logObject.checkoutId.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.CancelCheckout.toString(), "checkout_id")
            }

            logObject.itemsList.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.CancelCheckout.toString(), "items_list")
            }

            else -> {
                // These items go through the type check rather than the value check used for view,
                // cart and checkout items, and no currency comparison is made. all again stops at
                // the first invalid item.
                val areItemsValid =
                    logObject.itemsList.all { item ->
                        ECommerceConstants.isItemTypeObjectValid(item, EComEventType.CancelCheckout)
                    }
                if (areItemsValid) {
                    return EComEventMappers.mapCancelCheckoutObjectToInternalCancelCheckoutObject(logObject)
                }
            }
        }

        return null
    }

    fun validateDeliveryObject(logObject: Any): InternalDeliveryObject? {
        if (logObject !is DeliveryObject) {
            ExceptionManager.throwInvalidException(
                EComEventType.Delivery.toString(),
                DeliveryObject::class.java.simpleName
            )
            return null
        }

        when {
            logObject.orderId.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Delivery.toString(), "order_id")
            }

            logObject.deliveryId.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Delivery.toString(), "delivery_id")
            }

            // Only a positive timestamp lets the payload through. Zero or a negative value lands
            // in the else branch and is reported under est_delivery_ts.
            logObject.deliveryTs > 0 -> {
                // Coordinates are optional: a null pair is skipped. A present pair with either
                // component exactly 0.0 is rejected; for example, lat 0.0 with lon 12.5 fails at
                // the lat check.
                if (logObject.deliveryCoordinates != null) {
                    if (logObject.deliveryCoordinates?.lat == 0.0) {
                        ExceptionManager.throwIllegalStateException(
                            EComEventType.Delivery.toString(),
                            "Invalid Delivery Coordinates provided"
                        )
                        return null
                    }
                    if (logObject.deliveryCoordinates?.lon == 0.0) {
                        ExceptionManager.throwIllegalStateException(
                            EComEventType.Delivery.toString(),
                            "Invalid Delivery Coordinates provided"
                        )
                        return null
                    }
                }
                // Dispatch coordinates follow the same rule and are checked only after the
                // delivery coordinates pass. If both pairs are bad, only the delivery message is
                // reported.
                if (logObject.dispatchCoordinates != null) {
                    if (logObject.dispatchCoordinates?.lat == 0.0) {
                        ExceptionManager.throwIllegalStateException(
                            EComEventType.Delivery.toString(),
                            "Invalid Dispatch Coordinates provided"
                        )
                        return null
                    }
                    if (logObject.dispatchCoordinates?.lon == 0.0) {
                        ExceptionManager.throwIllegalStateException(
                            EComEventType.Delivery.toString(),
                            "Invalid Dispatch Coordinates provided"
                        )
                        return null
                    }
                }

                // Reached only when each coordinate pair is either absent or non-zero in both
                // components.
                return EComEventMappers.mapDeliveryObjectToInternalDeliveryObject(logObject)
            }
            else -> {
                ExceptionManager.throwIsRequiredException(EComEventType.Delivery.toString(), "est_delivery_ts")
            }
        }

        return null
    }

    fun validateItemReportObject(logObject: Any): InternalItemReportObject? {
        if (logObject !is ItemReportObject) {
            ExceptionManager.throwInvalidException(
                EComEventType.ItemReport.toString(),
                ItemReportObject::class.java.simpleName
            )
            return null
        }

        when {
            // The store id, report id and short description are checked in that order, all before
            // the item.
            logObject.storeInfo.id.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.ItemReport.toString(), "store_id")
            }

            logObject.reportInfo.id.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.ItemReport.toString(), "report_id")
            }

            logObject.reportInfo.shortDesc.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.ItemReport.toString(), "report_short_desc")
            }

            // This when has no else. If the item check returns false, no branch matches, nothing
            // is reported here, and the method returns null.
            ECommerceConstants.isItemTypeObjectValid(logObject.item, EComEventType.ItemReport) -> {
                return EComEventMappers.mapItemReportObjectToInternalItemReportObject(logObject)
            }
        }

        return null
    }

    /**
     * Unlike the other methods, a passing payload is returned as the same object, with no mapping
     * to an internal model.
     */
    fun validateItemRequestObject(logObject: Any): ItemRequestObject? {
        if (logObject !is ItemRequestObject) {
            ExceptionManager.throwInvalidException(
                EComEventType.ItemRequest.toString(),
                ItemRequestObject::class.java.simpleName
            )
            return null
        }

        when {
            logObject.itemRequestId.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.ItemRequest.toString(), "item_request_id")
            }

            logObject.itemName.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.ItemRequest.toString(), "item_name")
            }

            logObject.manufacturer.isEmpty() -> {
                ExceptionManager.throwIsRequiredException(EComEventType.ItemRequest.toString(), "manufacturer")
            }

            else -> {
                return logObject
            }
        }

        return null
    }

    fun validateItemVerificationObject(logObject: Any): InternalItemVerificationObject? {
        if (logObject !is ItemVerificationObject) {
            ExceptionManager.throwInvalidException(
                EComEventType.ItemVerification.toString(),
                ItemVerificationObject::class.java.simpleName
            )
            return null
        }
        // A successful verification must carry item info with a non-empty itemId. The null case is
        // reported as item_info before the id check runs.
        if (logObject.isSuccessful && logObject.itemInfo == null) {
            ExceptionManager.throwIsRequiredException(EComEventType.ItemVerification.toString(), "item_info")
            return null
        }
        // isNullOrEmpty also treats a null itemId as missing, which is reported as "item_info id".
        if (logObject.isSuccessful && logObject.itemInfo?.itemId.isNullOrEmpty()) {
            ExceptionManager.throwIsRequiredException(EComEventType.ItemVerification.toString(), "item_info id")
            return null
        }
        // A failed verification carries no item info
        if (!logObject.isSuccessful) {
            // This writes to the caller's object. After the call, a failed verification that was
            // passed in with item info no longer holds it.
            logObject.itemInfo = null
        }

        // Failed verifications always reach this point, whatever item info they held originally.
        return EComEventMappers.mapItemVerificationToInternalItemVerificationObject(logObject)
    }
}
