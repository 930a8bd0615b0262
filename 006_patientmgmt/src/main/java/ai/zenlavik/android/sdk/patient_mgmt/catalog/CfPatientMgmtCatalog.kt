package ai.zenlavik.android.sdk.patient_mgmt.catalog

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.HcwCatalogModel
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.PatientCatalogModel
import ai.zenlavik.android.sdk.patient_mgmt.utils.HcwConstants

import com.google.gson.Gson

/**
 * Each call builds its own CFSetup and Gson, so no state is kept between calls.
 */
object CfPatientMgmtCatalog {

    /**
     * A function that stores or updates the App Hcw Catalog
     *
     * @param hcwCatalogModel: HcwCatalogModel object
     */
    fun updateHcwCatalog(hcwCatalogModel: HcwCatalogModel) {
        val cfSetup = CFSetup()
        cfSetup.updateCatalogItem(
            CatalogSubject.UserHcw,
            HcwConstants.verifyHcwCatalog(hcwCatalogModel)
        )
    }

    /**
     * A function that stores or updates the App Hcw Catalog
     *
     * @param hcwCatalogModel: String
     */
    fun updateHcwCatalog(hcwCatalogModel: String) {
        // Malformed JSON throws JsonSyntaxException. Empty input parses to null and fails the
        // non-null parameter check below.
        val catalogModel = Gson().fromJson(hcwCatalogModel, HcwCatalogModel::class.java)
        // This resolves to the model overload, so both paths store through the same verification.
        updateHcwCatalog(catalogModel)
    }

    /**
     * A function that stores or updates the App Patient Catalog
     *
     * @param patientCatalogModel: PatientCatalogModel object
     */
    fun updatePatientCatalog(patientCatalogModel: PatientCatalogModel) {
        val cfSetup = CFSetup()
        cfSetup.updateCatalogItem(
            CatalogSubject.Patient,
            HcwConstants.verifyPatientCatalog(patientCatalogModel)
        )
    }

    /**
     * A function that stores or updates the App Patient Catalog
     *
     * @param patientCatalogModel: String
     */
    fun updatePatientCatalog(patientCatalogModel: String) {
        // Parsed like the Hcw string overload; absent keys stay null.
        val catalogModel = Gson().fromJson(patientCatalogModel, PatientCatalogModel::class.java)
        updatePatientCatalog(catalogModel)
    }
}
