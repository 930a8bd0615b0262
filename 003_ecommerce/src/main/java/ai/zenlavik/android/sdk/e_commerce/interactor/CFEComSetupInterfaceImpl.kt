/*
 * Validates e-commerce events by event type and passes them to the core CFSetup tracker under the
 * ECommerce content block, and passes catalog objects on to CfEComCatalog after checking their
 * runtime class. Both public entry points first read the global CoreConstants.pauseSDK flag and do
 * nothing while it is set. The only shared state is read from CoreConstants; the class itself
 * holds no fields.
 */
package ai.zenlavik.android.sdk.e_commerce.interactor

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.e_commerce.catalog.CfEComCatalog
import ai.zenlavik.android.sdk.e_commerce.catalog.EComCatalogType
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.BloodCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.DrugCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.FacilityCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.GroceryCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.MedicalEquipmentCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.OxygenCatalogModel
import ai.zenlavik.android.sdk.e_commerce.event_types.EComEventType
import ai.zenlavik.android.sdk.e_commerce.validators.EComEventValidator

internal class CFEComSetupInterfaceImpl : CFEComSetupInterface {

    override fun trackSDKEvent(
        eventType: EComEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    ) {
        // While the pause flag is set, the event is dropped before any validation, and no CFSetup
        // is created.
        if (CoreConstants.pauseSDK) {
            return
        }
        // A new CFSetup is built on every call, and the tracked object is whatever the validator
        // returns, which may be null, rather than the raw logObject. A null isUpdateImmediately
        // falls back to the global CoreConstants.updateImmediately setting, and a null eventTime
        // is sent as 0.
        CFSetup().track(
            contentBlockName = ContentBlock.ECommerce.toString(),
            eventType = eventType.toString(),
            logObject = validateEComEvent(eventType, logObject),
            updateImmediately = isUpdateImmediately ?: CoreConstants.updateImmediately,
            eventTime = eventTime ?: 0
        )
    }

    override fun trackCatalogEvent(ecomCatalogType: EComCatalogType, catalogModel: Any) {
        // With the SDK paused, catalog objects are neither type-checked nor passed to
        // CfEComCatalog.
        if (CoreConstants.pauseSDK) {
            return
        }
        // The result of the check and update is discarded, so callers get nothing back from this
        // method.
        validateEComCatalogEvent(ecomCatalogType, catalogModel)
    }

    /**
     * Returns the result of the EComEventValidator method that matches eventType; for example,
     * Cart sends logObject to validateCartObject. This when is an expression with no else branch,
     * so the compiler requires a branch for each EComEventType value, and a new event type will
     * not compile until it is mapped here.
     */
    fun validateEComEvent(eventType: EComEventType, logObject: Any): Any? {
        return when (eventType) {
            EComEventType.Item -> {
                EComEventValidator.validateItemObject(logObject)
            }

            EComEventType.Cart -> {
                EComEventValidator.validateCartObject(logObject)
            }

            EComEventType.Checkout -> {
                EComEventValidator.validateCheckoutObject(logObject)
            }

            EComEventType.CancelCheckout -> {
                EComEventValidator.validateCancelCheckoutObject(logObject)
            }

            EComEventType.Delivery -> {
                EComEventValidator.validateDeliveryObject(logObject)
            }

            EComEventType.ItemReport -> {
                EComEventValidator.validateItemReportObject(logObject)
            }

            EComEventType.ItemRequest -> {
                EComEventValidator.validateItemRequestObject(logObject)
            }

            EComEventType.ItemVerification -> {
                EComEventValidator.validateItemVerificationObject(logObject)
            }
        }
    }

    /**
     * Each branch pairs one catalog type with one model class; for example, Grocery requires a
     * GroceryCatalogModel. On a match, the object goes to the matching CfEComCatalog update and
     * that call's result is returned. A DrugCatalogModel passed as Grocery takes the else path.
     * With no else branch, every EComCatalogType value needs its own branch here.
     */
    fun validateEComCatalogEvent(ecomCatalogType: EComCatalogType, catalogObject: Any): Any? {
        return when (ecomCatalogType) {
            EComCatalogType.Drug -> {
                // The is check smart-casts catalogObject, which lets it be passed to the typed
                // update call.
                if (catalogObject is DrugCatalogModel) {
                    CfEComCatalog.updateDrugCatalog(catalogObject)
                } else {
                    // Reports the mismatch using the catalog type's name and the expected model's
                    // simple class name.
                    ExceptionManager.throwInvalidException(
                        EComCatalogType.Drug.toString(),
                        DrugCatalogModel::class.java.simpleName
                    )
                    // Reached only if throwInvalidException returns normally, in which case the
                    // branch yields null.
                    null
                }
            }

            EComCatalogType.Grocery -> {
                if (catalogObject is GroceryCatalogModel) {
                    CfEComCatalog.updateGroceryCatalog(catalogObject)
                } else {
                    ExceptionManager.throwInvalidException(
                        EComCatalogType.Grocery.toString(),
                        GroceryCatalogModel::class.java.simpleName
                    )
                    null
                }
            }

            EComCatalogType.Blood -> {
                if (catalogObject is BloodCatalogModel) {
                    CfEComCatalog.updateBloodCatalog(catalogObject)
                } else {
                    ExceptionManager.throwInvalidException(
                        EComCatalogType.Blood.toString(),
                        BloodCatalogModel::class.java.simpleName
                    )
                    null
                }
            }

            EComCatalogType.Oxygen -> {
                if (catalogObject is OxygenCatalogModel) {
                    CfEComCatalog.updateOxygenCatalog(catalogObject)
                } else {
                    ExceptionManager.throwInvalidException(
                        EComCatalogType.Oxygen.toString(),
                        OxygenCatalogModel::class.java.simpleName
                    )
                    null
                }
            }

            EComCatalogType.MedicalEquipment -> {
                if (catalogObject is MedicalEquipmentCatalogModel) {
                    CfEComCatalog.updateMedicalEquipmentCatalog(catalogObject)
                } else {
                    ExceptionManager.throwInvalidException(
                        EComCatalogType.MedicalEquipment.toString(),
                        MedicalEquipmentCatalogModel::class.java.simpleName
                    )
                    null
                }
            }

            EComCatalogType.Facility -> {
                if (catalogObject is FacilityCatalogModel) {
                    CfEComCatalog.updateFacilityCatalog(catalogObject)
                } else {
                    ExceptionManager.throwInvalidException(
                        EComCatalogType.Facility.toString(),
                        FacilityCatalogModel::class.java.simpleName
                    )
                    null
                }
            }
        }
    }

}
