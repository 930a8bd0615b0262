/*
 * Updates the six e-commerce catalogs from typed models. Each method first passes its model
 * through the matching verify function in ECommerceConstants. It then hands the returned internal
 * catalog to a newly created CFSetup under the CatalogSubject of the same kind. The verify step
 * must run first, since only its result, not the caller's model, is sent on.
 */
package ai.zenlavik.android.sdk.e_commerce.catalog

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.BloodCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.DrugCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.FacilityCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.GroceryCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.MedicalEquipmentCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.OxygenCatalogModel
import ai.zenlavik.android.sdk.e_commerce.utils.ECommerceConstants

object CfEComCatalog {

    /**
     * The model type, verify function and CatalogSubject must match. Pairing drug data with
     * another subject would store it under the wrong catalog.
     */
    fun updateDrugCatalog(drugCatalogModel: DrugCatalogModel) {
        val drugInternalCatalog =
            ECommerceConstants.verifyCatalogForDrug(drugCatalogModel)
        // A new CFSetup is built on every call, and no instance is kept in this object.
        CFSetup().updateCatalogItem(
            CatalogSubject.Drug,
            drugInternalCatalog
        )
    }

    fun updateGroceryCatalog(groceryCatalogModel: GroceryCatalogModel) {
        val groceryInternalCatalog =
            ECommerceConstants.verifyCatalogForGrocery(groceryCatalogModel)
        CFSetup().updateCatalogItem(
            CatalogSubject.Grocery,
            groceryInternalCatalog
        )
    }

    fun updateBloodCatalog(bloodCatalogModel: BloodCatalogModel) {
        val bloodInternalCatalog =
            ECommerceConstants.verifyCatalogForBlood(bloodCatalogModel)
        CFSetup().updateCatalogItem(
            CatalogSubject.Blood,
            bloodInternalCatalog
        )
    }

    fun updateOxygenCatalog(oxygenCatalogModel: OxygenCatalogModel) {
        val oxygenInternalCatalog =
            ECommerceConstants.verifyCatalogForOxygen(oxygenCatalogModel)
        CFSetup().updateCatalogItem(
            CatalogSubject.Oxygen,
            oxygenInternalCatalog
        )
    }

    /**
     * The local name leaves out the word equipment, but it still holds the medical equipment
     * catalog.
     */
    fun updateMedicalEquipmentCatalog(medicalEquipmentCatalogModel: MedicalEquipmentCatalogModel) {
        val medicalInternalCatalog =
            ECommerceConstants.verifyCatalogForMedicalEquipment(medicalEquipmentCatalogModel)
        CFSetup().updateCatalogItem(
            CatalogSubject.MedicalEquipment,
            medicalInternalCatalog
        )
    }

    /**
     * Facility follows the same verify-then-update order as the other five methods.
     */
    fun updateFacilityCatalog(facilityCatalogModel: FacilityCatalogModel) {
        val facilityInternalCatalog =
            ECommerceConstants.verifyCatalogForFacility(facilityCatalogModel)
        CFSetup().updateCatalogItem(
            CatalogSubject.Facility,
            facilityInternalCatalog
        )
    }
}
