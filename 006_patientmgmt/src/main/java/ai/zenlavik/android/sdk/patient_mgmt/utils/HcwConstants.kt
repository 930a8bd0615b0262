/*
 * Checks HCW and patient catalog models and returns the same object unchanged when every check
 * passes. Failures go through ExceptionManager, labelled with the subject name followed by "
 * catalog". The ids must be non-empty, any listed site ids must be non-empty, and a given patient
 * country or education level must match its enum.
 */
package ai.zenlavik.android.sdk.patient_mgmt.utils

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.event_types.CountryCode
import ai.zenlavik.android.sdk.core.event_types.EducationalLevel
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.HcwCatalogModel
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.PatientCatalogModel

internal object HcwConstants{

    fun verifyHcwCatalog(hcwCatalogModel: HcwCatalogModel): HcwCatalogModel {
        // Label used for every error this method raises, built from the string form of
        // CatalogSubject.UserHcw.
        val catalog = "${CatalogSubject.UserHcw} catalog"

        // check if mandatory fields are empty
        if (hcwCatalogModel.hcwId.isEmpty()) ExceptionManager.throwIsRequiredException(
            catalog,
            "HCW Id"
        )

        // A null siteIdList skips the check and an empty list passes, but an empty string inside
        // the list is rejected.
        hcwCatalogModel.siteIdList?.forEach {
            if (it.isEmpty())
                ExceptionManager.throwRuntimeException(
                    catalog,
                    "Invalid site_id_list provided"
                )
        }


        return hcwCatalogModel
    }

    fun verifyPatientCatalog(patientCatalogModel: PatientCatalogModel): PatientCatalogModel {
        val catalog = "${CatalogSubject.Patient} catalog"

        // check if mandatory fields are empty
        if (patientCatalogModel.patientId.isEmpty()) ExceptionManager.throwIsRequiredException(
            catalog,
            "Patient Id"
        )

        // if country field is provided, check if it is valid or throw error

        patientCatalogModel.country.let {
            // A null or empty country counts as not given and is not checked; otherwise
            // enumContainsString must find it in CountryCode.
            if(!it.isNullOrEmpty()) {
                if (!CoreConstants.enumContainsString<CountryCode>(it)) ExceptionManager.throwEnumException(
                    catalog,
                    CountryCode::class.java.simpleName
                )
            }
        }

        // if educational level field is provided, check if it is valid or throw error

        patientCatalogModel.educationLevel.let {
            // The same rule as for country, checked against EducationalLevel.
            if(!it.isNullOrEmpty()) {
                if (!CoreConstants.enumContainsString<EducationalLevel>(it)) ExceptionManager.throwEnumException(
                    catalog,
                    EducationalLevel::class.java.simpleName
                )
            }
        }

        // A null list skips the loop, and each entry must be non-empty or the runtime exception is
        // raised.
        patientCatalogModel.siteIdList?.forEach {
            if (it!!.isEmpty())
                ExceptionManager.throwRuntimeException(
                    catalog,
                    "Invalid site_id_list provided"
                )
        }
        return patientCatalogModel
    }
}
