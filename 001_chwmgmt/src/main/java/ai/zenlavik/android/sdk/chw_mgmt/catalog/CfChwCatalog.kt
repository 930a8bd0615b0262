package ai.zenlavik.android.sdk.chw_mgmt.catalog

import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.ChwCatalogModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.ChwSiteCatalogModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.PatientCatalogModel
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject

import com.google.gson.Gson

/**
 * Each String overload parses JSON into its model and passes it to the model overload, so both
 * entry points share one verification step and one catalog subject.
 */
object CfChwCatalog {

    /**
     * updateChwCatalog
     * The function updates the catalog with the specified chwId
     * @param chwId : Unique id of the CHW
     * @param chwCatalogModel: CHW Model for updateChwCatalog
     * @return None
     */
    fun updateChwCatalog( chwId: String,  chwCatalogModel: String) {
        // Gson returns null for empty input, and the model overload's non-null parameter then
        // throws instead of sending a blank catalog. Keys missing from the JSON keep the model's
        // defaults.
        val data = Gson().fromJson(chwCatalogModel,ChwCatalogModel::class.java)
        updateChwCatalog(chwId,data)
    }

    fun updateChwCatalog( chwId: String,  chwCatalogModel: ChwCatalogModel) {
        // Only the object returned by verification is sent, not the caller's model.
        val internalCatalog = ChwConstants.verifyChwCatalog(chwId,chwCatalogModel)
        CFSetup().updateCatalogItem(CatalogSubject.UserHcw, internalCatalog)
    }



    /**
     * updateChwSiteCatalog
     * The function updates the catalog with the specified siteId
     * @param siteId : Unique id of the SITE
     * @param chwSiteCatalogModel: CHW Model for updateChwSiteCatalog
     * @return None
     */
    fun updateChwSiteCatalog(siteId: String,  chwSiteCatalogModel: String) {
        val data = Gson().fromJson(chwSiteCatalogModel,ChwSiteCatalogModel::class.java)
        updateChwSiteCatalog(siteId,data)
    }

    fun updateChwSiteCatalog(siteId: String,  chwSiteCatalogModel: ChwSiteCatalogModel) {
        // This sends under site, while the patient path uses patient; swapping them would file
        // the item under the other catalog.
        val internalCatalog = ChwConstants.verifySiteCatalog(siteId,chwSiteCatalogModel)
        CFSetup().updateCatalogItem(CatalogSubject.Site, internalCatalog)
    }



    /**
     * updatePatientCatalog
     * The function updates the catalog with the specified patientId
     * @param patientId : Unique id of the Patient
     * @param patientCatalogModel : Patient Model for updatePatientCatalog
     * @return None
     */
    fun updatePatientCatalog(patientId: String,  patientCatalogModel: String) {
        val data = Gson().fromJson(patientCatalogModel,PatientCatalogModel::class.java)

        updatePatientCatalog(patientId,data)
    }


    fun updatePatientCatalog(patientId: String,  patientCatalogModel: PatientCatalogModel) {
        val internalCatalog = ChwConstants.verifyPatientCatalog(patientId,patientCatalogModel)
        CFSetup().updateCatalogItem(CatalogSubject.Patient, internalCatalog)
    }

}
