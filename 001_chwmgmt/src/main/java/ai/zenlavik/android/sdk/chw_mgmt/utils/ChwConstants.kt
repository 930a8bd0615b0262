/*
 * Validates catalog models for a health worker, a site and a patient, and turns each into its
 * internal model keyed by an id passed separately. Each verify method first checks that the id is
 * non-empty. It then checks list entries for emptiness and compares non-empty enum-coded strings
 * against the CoreConstants enum check, reporting problems through ExceptionManager with a label
 * that names the catalog. Finally it copies the fields into the internal model by name. The
 * methods share no state and can be called in any order.
 */
package ai.zenlavik.android.sdk.chw_mgmt.utils

import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.ChwCatalogModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.ChwSiteCatalogModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.PatientCatalogModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.internal_catalog_models.InternalChwModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.internal_catalog_models.InternalPatientModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.internal_catalog_models.InternalSiteModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.event_types.CountryCode
import ai.zenlavik.android.sdk.core.event_types.EducationalLevel
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

/**
 * Apart from contentBlockName the helpers hold no state; as a Kotlin object this is one shared
 * instance, so reassigning contentBlockName is seen by every caller.
 */
object ChwConstants {
    /**
     * Holds the text form of ContentBlock.ChwMgmt, which is "chw_mgmt". Because it is a var, it
     * can be reassigned.
     */
    var contentBlockName: String = ContentBlock.ChwMgmt.toString()

    /**
     * Builds an InternalChwModel for chwId, taking the id from the parameter rather than the
     * catalog model; only the id and the three list fields are checked, while name, role and
     * is_volunteer are copied as given.
     */
    fun verifyChwCatalog(chwId: String, chwCatalogModel: ChwCatalogModel): InternalChwModel {
        // This label goes with every error from this method so the message names the health-worker
        // catalog.
        val catalogName =  "${CatalogSubject.UserHcw} catalog"
        if (chwId.isEmpty()) ExceptionManager.throwIsRequiredException(catalogName, "Chw Id")
        // Each role_permissions entry must be non-empty; an empty list passes because the loop
        // never runs, and a blank entry such as " " also passes since isEmpty looks only at
        // length.
        for (item in chwCatalogModel.role_permissions) {
            if (item.isEmpty()) ExceptionManager.throwRuntimeException(catalogName, "Invalid role_permissions provided")
        }
        // The same per-entry rule as role_permissions applies here.
        for (item in chwCatalogModel.site_id_list) {
            if (item.isEmpty()) ExceptionManager.throwRuntimeException(catalogName, "Invalid site_id_list provided")
        }
        // The same per-entry rule again, for services.
        for (item in chwCatalogModel.services) {
            if (item.isEmpty()) ExceptionManager.throwRuntimeException(catalogName, "Invalid services provided")
        }
        // Fields map one-to-one by name from the catalog model.
        return InternalChwModel(
            id = chwId,
            name = chwCatalogModel.name,
            is_volunteer = chwCatalogModel.is_volunteer,
            role = chwCatalogModel.role,
            role_permissions = chwCatalogModel.role_permissions,
            site_id_list = chwCatalogModel.site_id_list,
            services = chwCatalogModel.services
        )
    }

    /**
     * Builds an InternalSiteModel for siteId; only the id and country are validated, and the
     * catalog's name is stored as site_name.
     */
    fun verifySiteCatalog(siteId: String, chwSiteCatalogModel: ChwSiteCatalogModel): InternalSiteModel {
        val catalogName =  "${CatalogSubject.Site} catalog"
        if (siteId.isEmpty()) ExceptionManager.throwIsRequiredException(catalogName, "Site Id")
        // Country is optional, so country "" skips the check and is accepted; a non-empty value
        // must pass CoreConstants.enumContains for CountryCode, or an enum error naming
        // CountryCode is reported through ExceptionManager.
        if (chwSiteCatalogModel.country.isNotEmpty()) {
            if (!CoreConstants.enumContains<CountryCode>(chwSiteCatalogModel.country)) {
                ExceptionManager.throwEnumException(catalogName, CountryCode::class.java.simpleName)
            }
        }
        // site_id comes from the parameter, not from the catalog model.
        return InternalSiteModel(
            site_id = siteId,
            site_name = chwSiteCatalogModel.name,
            country = chwSiteCatalogModel.country,
            region_state = chwSiteCatalogModel.region_state,
            city = chwSiteCatalogModel.city,
            zipcode = chwSiteCatalogModel.zipcode,
            level = chwSiteCatalogModel.level,
            category = chwSiteCatalogModel.category,
            is_active = chwSiteCatalogModel.is_active,
            address = chwSiteCatalogModel.address,
            address_type = chwSiteCatalogModel.address_type,
            latitude = chwSiteCatalogModel.latitude,
            longitude = chwSiteCatalogModel.longitude,
            culture = chwSiteCatalogModel.culture
        )
    }

    /**
     * Builds an InternalPatientModel for patientId, checking the id, the two enum-coded strings
     * and the site id list; the remaining fields are copied as given.
     */
    fun verifyPatientCatalog(patientId: String, patientCatalogModel: PatientCatalogModel): InternalPatientModel {
        val catalogName =  "${CatalogSubject.Patient} catalog"
        if (patientId.isEmpty()) ExceptionManager.throwIsRequiredException(catalogName, "Patient Id")
        // Same optional country rule as for sites.
        if (patientCatalogModel.country.isNotEmpty()) {
            if (!CoreConstants.enumContains<CountryCode>(patientCatalogModel.country)) {
                ExceptionManager.throwEnumException(catalogName, CountryCode::class.java.simpleName)
            }
        }
        // education_level follows the same pattern against EducationalLevel: an empty value is
        // accepted, and any other value must pass the enum check for that enum.
        if (patientCatalogModel.education_level.isNotEmpty()) {
            if (!CoreConstants.enumContains<EducationalLevel>(patientCatalogModel.education_level)) {
                ExceptionManager.throwEnumException(catalogName, EducationalLevel::class.java.simpleName)
            }
        }
        // Each site id must be non-empty; an empty list passes.
        for (item in patientCatalogModel.site_ids_list) {
            if (item.isEmpty()) ExceptionManager.throwRuntimeException(catalogName, "Invalid site_ids_list provided")
        }
        // id is set from patientId; the other fields copy the catalog model by name.
        return InternalPatientModel(
            id = patientId,
            country = patientCatalogModel.country,
            region_state = patientCatalogModel.region_state,
            city = patientCatalogModel.city,
            profession = patientCatalogModel.profession,
            education_level = patientCatalogModel.education_level,
            site_ids_list = patientCatalogModel.site_ids_list,
            national_id = patientCatalogModel.national_id,
            insurance_id = patientCatalogModel.insurance_id,
            insurance_type = patientCatalogModel.insurance_type,
            insurance_status = patientCatalogModel.insurance_status,
            landmark = patientCatalogModel.landmark,
            phone_number_category = patientCatalogModel.phone_number_category,
            program_id = patientCatalogModel.program_id
        )
    }
}
