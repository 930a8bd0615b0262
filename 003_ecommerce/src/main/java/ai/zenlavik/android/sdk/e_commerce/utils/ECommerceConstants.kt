/*
 * Validates e-commerce event items and catalog payloads before they are used.
 * isItemValueObjectValid checks an item's id, quantity and price, and for subscription items also
 * the subscription object, its status and type, and each nested item through
 * isItemTypeObjectValid. verifyCatalogObject turns a JSON string into the catalog model that
 * matches the item type using Gson, and passes non-string values through unchanged. The
 * verifyCatalogFor methods check each catalog model's required fields and return a rebuilt copy
 * with defaults for the optional ones. Failures go through ExceptionManager, and the value it
 * returns becomes the method's result where one is returned.
 */
package ai.zenlavik.android.sdk.e_commerce.utils

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.BloodCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.DrugCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.FacilityCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.GroceryCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.MedicalEquipmentCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.OxygenCatalogModel
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel
import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemTypeModel
import ai.zenlavik.android.sdk.e_commerce.event_types.EComEventType
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemType
import ai.zenlavik.android.sdk.e_commerce.event_types.SubscriptionStatus
import ai.zenlavik.android.sdk.e_commerce.event_types.SubscriptionType

import com.google.gson.Gson

/**
 * A singleton with no mutable state, so its helpers can be called from anywhere in any order.
 */
object ECommerceConstants {

    // The name of the page content block for e-commerce factory.
    const val contentBlockName: String = "e-commerce"

    //region [ VALIDATE EVENT VALUES ]
    // Validate ``Item`` models.
    fun isItemValueObjectValid(itemValue: ItemModel, eventType: EComEventType): Boolean {
        // The event name is passed to every ExceptionManager call so each report says which event
        // failed.
        val eventName = eventType.toString()
        if (itemValue.id.isEmpty()) {
            return ExceptionManager.throwIsRequiredException(eventName, "item_id")
        }

        // Only negative quantities are rejected: a quantity of 0 passes, while -1 goes to
        // throwItemQuantityException.
        if (itemValue.quantity < 0) {
            return ExceptionManager.throwItemQuantityException(eventName)
        }

        // A negative price is reported as a missing "item_price" through the required-field call;
        // a price of 0 passes.
        if (itemValue.price < 0) {
            return ExceptionManager.throwIsRequiredException(eventName, "item_price")
        }

        // This null check has to run before the status and type checks, because they dereference
        // subscription with !! and rely on this return to avoid a null.
        if (itemValue.type == ItemType.Subscription && itemValue.subscription == null) {
            return ExceptionManager.throwIsRequiredException(eventName, "subscription object")
        }

        if (itemValue.type == ItemType.Subscription) {
            // The status string must exactly match the toString of some SubscriptionStatus
            // constant; the comparison is case-sensitive, so a value that differs only in letter
            // case is rejected.
            if (!SubscriptionStatus.values().any { it.toString() == itemValue.subscription?.status!! }) {
                return ExceptionManager.throwEnumException(eventName, "subscription status")
            }
        }

        if (itemValue.type == ItemType.Subscription) {
            // Same exact, case-sensitive match as the status check, here against the
            // SubscriptionType constants.
            if (!SubscriptionType.values().any { it.toString() == itemValue.subscription?.type!! }) {
                return ExceptionManager.throwEnumException(eventName, "subscription type")
            }
        }

        // Both a null list and an empty list are reported as missing subscription items.
        if (itemValue.type == ItemType.Subscription && itemValue.subscription?.subscriptionItems.isNullOrEmpty()) {
            return ExceptionManager.throwIsRequiredException(eventName, "subscription items")
        }

        // Every subscription item must be valid for the whole item to be valid.
        if (itemValue.type == ItemType.Subscription && itemValue.subscription?.subscriptionItems!!.isNotEmpty()) {
            // The loop stops at the first invalid nested item, so later items are not checked and
            // only one failure is reported.
            itemValue.subscription?.subscriptionItems!!.forEach {
                if (!isItemTypeObjectValid(it, eventType)) return false
            }
        }
        // Items whose type is not Subscription reach this point after only the id, quantity and
        // price checks.
        return true
    }

    // Validate ``ItemType`` model.
    fun isItemTypeObjectValid(itemValue: ItemTypeModel, eventType: EComEventType): Boolean {
        val eventName = eventType.toString()
        // A null itemId and an empty itemId are treated the same way.
        if (itemValue.itemId.isNullOrEmpty()) {
            return ExceptionManager.throwIsRequiredException(eventName, "item_id")
        }
        return true
    }

    fun verifyCatalogObject(catalogProperties: Any, itemValue: ItemModel): Any {
        return try {
            // A value that is not a String is returned as it is, with no check that its class
            // matches the item type.
            if (catalogProperties is String) {
                // Only Drug, Oxygen, Blood and MedicalEquipment strings are parsed; any other item
                // type, Subscription included, goes to the else branch.
                when (itemValue.type) {
                    ItemType.Drug -> {
                        // A new Gson instance is created for each call and maps the JSON fields
                        // onto the chosen catalog class.
                        Gson().fromJson(catalogProperties, DrugCatalogModel::class.java)
                    }
                    ItemType.Oxygen -> {
                        Gson().fromJson(catalogProperties, OxygenCatalogModel::class.java)
                    }
                    ItemType.Blood -> {
                        Gson().fromJson(catalogProperties, BloodCatalogModel::class.java)
                    }
                    ItemType.MedicalEquipment -> {
                        Gson().fromJson(
                            catalogProperties,
                            MedicalEquipmentCatalogModel::class.java
                        )
                    }
                    else -> {
                        ExceptionManager.throwIllegalStateException(
                            EComEventType.Item.toString(),
                            "Please use correct catalog properties with provided item type"
                        )
                    }
                }
            } else {
                catalogProperties
            }
        } catch (ex: Exception) {
            // Malformed JSON from Gson, or any other exception raised inside the try, ends in the
            // same illegal-state report as an unsupported item type.
            ExceptionManager.throwIllegalStateException(
                EComEventType.Item.toString(),
                "Please use correct catalog properties with provided item type"
            )
        }
    }

    fun verifyCatalogForDrug(
        drugCatalogModel: DrugCatalogModel
    ): DrugCatalogModel {
        // The catalog name, formed as the subject's toString followed by " catalog", is the
        // context passed to each required-field report.
        val catalogName = CatalogSubject.Drug.toString() + " catalog"
        // In this else-if chain only the first missing field is reported: when drugId is empty,
        // the name is not checked.
        if (drugCatalogModel.drugId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "drug Id")
        } else if (drugCatalogModel.name.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "drug name")
        }
        // Builds a new model with the required id and name copied as they are and optional strings
        // passed through CoreConstants.checkIfNull. A null activeIngredients becomes an empty
        // list. The result of the exception call above is not used, so this step runs whenever
        // that call returns.
        return DrugCatalogModel(
            drugId = drugCatalogModel.drugId,
            name = drugCatalogModel.name,
            marketId = CoreConstants.checkIfNull(drugCatalogModel.marketId),
            description = CoreConstants.checkIfNull(drugCatalogModel.description),
            supplierId = CoreConstants.checkIfNull(drugCatalogModel.supplierId),
            supplierName = CoreConstants.checkIfNull(drugCatalogModel.supplierName),
            producer = CoreConstants.checkIfNull(drugCatalogModel.producer),
            packaging = CoreConstants.checkIfNull(drugCatalogModel.packaging),
            activeIngredients = drugCatalogModel.activeIngredients ?: arrayListOf(),
            drugForm = CoreConstants.checkIfNull(drugCatalogModel.drugForm),
            drugStrength = CoreConstants.checkIfNull(drugCatalogModel.drugStrength),
            atcAnatomicalGroup = CoreConstants.checkIfNull(drugCatalogModel.atcAnatomicalGroup),
            otcOrEthical = CoreConstants.checkIfNull(drugCatalogModel.otcOrEthical)
        )
    }

    fun verifyCatalogForGrocery(
        groceryCatalogModel: GroceryCatalogModel
    ): GroceryCatalogModel {
        val catalogName = CatalogSubject.Grocery.toString() + " catalog"
        // The grocery item id is checked first; the name is checked only when the id is non-empty.
        if (groceryCatalogModel.groceryId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "grocery item Id")
        } else if (groceryCatalogModel.name.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "grocery name")
        }
        return GroceryCatalogModel(
            groceryId = groceryCatalogModel.groceryId,
            name = groceryCatalogModel.name,
            category = CoreConstants.checkIfNull(groceryCatalogModel.category),
            marketId = CoreConstants.checkIfNull(groceryCatalogModel.marketId),
            description = CoreConstants.checkIfNull(groceryCatalogModel.description),
            supplierId = CoreConstants.checkIfNull(groceryCatalogModel.supplierId),
            supplierName = CoreConstants.checkIfNull(groceryCatalogModel.supplierName),
            producer = CoreConstants.checkIfNull(groceryCatalogModel.producer),
            packaging = CoreConstants.checkIfNull(groceryCatalogModel.packaging),
            packagingSize = groceryCatalogModel.packagingSize ?: 0f,
            packagingUnits = CoreConstants.checkIfNull(groceryCatalogModel.packagingUnits),
            activeIngredients = groceryCatalogModel.activeIngredients ?: arrayListOf()
        )
    }

    fun verifyCatalogForBlood(
        bloodCatalogModel: BloodCatalogModel
    ): BloodCatalogModel {
        val catalogName = CatalogSubject.Blood.toString() + " catalog"
        // The blood catalog has no name field, so its required pair is the item id and the blood
        // group.
        if (bloodCatalogModel.itemId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "blood item Id")
        } else if (bloodCatalogModel.bloodGroup.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "blood_group")
        }
        return BloodCatalogModel(
            itemId = bloodCatalogModel.itemId,
            marketId = CoreConstants.checkIfNull(bloodCatalogModel.marketId),
            bloodComponent = CoreConstants.checkIfNull(bloodCatalogModel.bloodComponent),
            bloodGroup = bloodCatalogModel.bloodGroup,
            packaging = CoreConstants.checkIfNull(bloodCatalogModel.packaging),
            packagingSize = bloodCatalogModel.packagingSize ?: 0f,
            packagingUnits = CoreConstants.checkIfNull(bloodCatalogModel.packagingUnits),
            supplierId = CoreConstants.checkIfNull(bloodCatalogModel.supplierId),
            supplierName = CoreConstants.checkIfNull(bloodCatalogModel.supplierName),
        )
    }

    fun verifyCatalogForOxygen(
        oxygenCatalogModel: OxygenCatalogModel
    ): OxygenCatalogModel {
        val catalogName = CatalogSubject.Oxygen.toString() + " catalog"
        // The oxygen catalog requires only its item id; every other field is optional.
        if (oxygenCatalogModel.itemId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "oxygen item Id")
        }
        return OxygenCatalogModel(
            itemId = oxygenCatalogModel.itemId,
            marketId = CoreConstants.checkIfNull(oxygenCatalogModel.marketId),
            packaging = CoreConstants.checkIfNull(oxygenCatalogModel.packaging),
            packagingSize = oxygenCatalogModel.packagingSize ?: 0f,
            packagingUnits = CoreConstants.checkIfNull(oxygenCatalogModel.packagingUnits),
            supplierId = CoreConstants.checkIfNull(oxygenCatalogModel.supplierId),
            supplierName = CoreConstants.checkIfNull(oxygenCatalogModel.supplierName),
        )
    }

    fun verifyCatalogForMedicalEquipment(
        medicalEquipmentCatalogModel: MedicalEquipmentCatalogModel
    ): MedicalEquipmentCatalogModel {
        val catalogName = CatalogSubject.MedicalEquipment.toString() + " catalog"
        if (medicalEquipmentCatalogModel.itemId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "medical equipment item Id")
        } else if (medicalEquipmentCatalogModel.name.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "medical equipment name")
        }
        // Here the name is checked as required but still passed through checkIfNull, whereas the
        // drug and grocery builders copy their names directly.
        return MedicalEquipmentCatalogModel(
            itemId = medicalEquipmentCatalogModel.itemId,
            name = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.name),
            description = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.description),
            marketId = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.marketId),
            supplierId = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.supplierId),
            supplierName = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.supplierName),
            producer = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.producer),
            packaging = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.packaging),
            packagingSize = medicalEquipmentCatalogModel.packagingSize ?: 0f,
            packagingUnits = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.packagingUnits),
            category = CoreConstants.checkIfNull(medicalEquipmentCatalogModel.category)
        )
    }

    fun verifyCatalogForFacility(
        facilityCatalogModel: FacilityCatalogModel
    ): FacilityCatalogModel {
        val catalogName = CatalogSubject.Facility.toString() + " catalog"
        // The facility requires three fields, checked in the order facilityId, name, type, with
        // only the first empty one reported.
        if (facilityCatalogModel.facilityId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "facility Id")
        } else if (facilityCatalogModel.name.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "name")
        } else if (facilityCatalogModel.type.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "type")
        }
        // The nullable flags isActive, hasDelivery and isSponsored each default to false when
        // absent.
        return FacilityCatalogModel(
            facilityId = facilityCatalogModel.facilityId,
            name = facilityCatalogModel.name,
            type = facilityCatalogModel.type,
            country = CoreConstants.checkIfNull(facilityCatalogModel.country),
            regionState = CoreConstants.checkIfNull(facilityCatalogModel.regionState),
            city = CoreConstants.checkIfNull(facilityCatalogModel.city),
            isActive = facilityCatalogModel.isActive ?: false,
            hasDelivery = facilityCatalogModel.hasDelivery ?: false,
            isSponsored = facilityCatalogModel.isSponsored ?: false
        )
    }
    //endregion
}
