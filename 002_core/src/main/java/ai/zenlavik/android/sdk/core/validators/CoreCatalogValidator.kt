/*
 * Validates user and site catalog models field by field and returns the same model, unchanged,
 * when every check passes. Required ids and names must be non-empty. Optional string fields are
 * checked only when non-null and non-empty, and must then equal the toString of some value of the
 * matching enum. The first failing check is reported to ExceptionManager with a "<subject>
 * catalog" label, and null is returned if that call returns, so later fields are not examined.
 */
package ai.zenlavik.android.sdk.core.validators

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.catalog.catalog_models.SiteCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.UserCatalogModel
import ai.zenlavik.android.sdk.core.event_types.CountryCode
import ai.zenlavik.android.sdk.core.event_types.EducationalLevel
import ai.zenlavik.android.sdk.core.event_types.LanguageCode
import ai.zenlavik.android.sdk.core.event_types.MaritalStatus
import ai.zenlavik.android.sdk.core.event_types.MembersCount
import ai.zenlavik.android.sdk.core.event_types.SiteCatalogType
import ai.zenlavik.android.sdk.core.event_types.UserGender
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import java.util.Calendar

internal object CoreCatalogValidator {

    /**
     * Only userId is required here. Every other field may be null or empty and is validated only
     * when it carries a value.
     */
    fun verifyUserCatalog(userCatalogModel: UserCatalogModel): UserCatalogModel? {
        val catalogName = CatalogSubject.User.toString() + " catalog"
        // The year is read from the device calendar on every call and is the upper bound of the
        // birthYear range below.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        if (userCatalogModel.userId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "User Id")
            return null
        }

        if (!userCatalogModel.country.isNullOrEmpty() &&
            userCatalogModel.country !in CountryCode.values().map { it.toString() }
        ) {
            ExceptionManager.throwEnumException(
                catalogName, CountryCode::class.java.simpleName
            )
            return null
        }

        if (!userCatalogModel.language.isNullOrEmpty() &&
            userCatalogModel.language !in LanguageCode.values().map { it.toString() }
        ) {
            ExceptionManager.throwEnumException(
                catalogName, LanguageCode::class.java.simpleName
            )
            return null
        }

        if (!userCatalogModel.educationLevel.isNullOrEmpty() &&
            userCatalogModel.educationLevel !in EducationalLevel.values().map { it.toString() }
        ) {
            ExceptionManager.throwEnumException(
                catalogName, EducationalLevel::class.java.simpleName
            )
            return null
        }

        // IntRange is inclusive at both ends: 1900 and the device's current year pass, while 1899
        // or any later year fails. A null birthYear skips the check.
        if (userCatalogModel.birthYear != null &&
            userCatalogModel.birthYear !in IntRange(1900, currentYear)
        ) {
            ExceptionManager.throwInvalidException(catalogName, "birthYear")
            return null
        }

        if (!userCatalogModel.gender.isNullOrEmpty() &&
            userCatalogModel.gender !in UserGender.values().map { it.toString() }
        ) {
            ExceptionManager.throwEnumException(
                catalogName, UserGender::class.java.simpleName
            )
            return null
        }

        if (!userCatalogModel.maritalStatus.isNullOrEmpty() &&
            userCatalogModel.maritalStatus !in MaritalStatus.values().map { it.toString() }
        ) {
            ExceptionManager.throwEnumException(
                catalogName, MaritalStatus::class.java.simpleName
            )
            return null
        }

        // familyMembers and childrenUnderFive are both checked against MembersCount. Their reports
        // use plain text labels instead of the enum's class name.
        if (!userCatalogModel.familyMembers.isNullOrEmpty() &&
            userCatalogModel.familyMembers !in MembersCount.values().map { it.toString() }
        ) {
            ExceptionManager.throwEnumException(
                catalogName, "Family Members Count"
            )
            return null
        }

        if (!userCatalogModel.childrenUnderFive.isNullOrEmpty() &&
            userCatalogModel.childrenUnderFive !in MembersCount.values().map { it.toString() }
        ) {
            ExceptionManager.throwEnumException(
                catalogName, "Children Count under 5"
            )
            return null
        }

        return userCatalogModel
    }

    /**
     * Unlike the user catalog, siteId, name and type are all required, and type must also match a
     * SiteCatalogType value. Country stays optional.
     */
    fun validateSiteCatalog(siteCatalogModel: SiteCatalogModel): SiteCatalogModel? {
        val catalogName = CatalogSubject.Site.toString() + " catalog"
        if (siteCatalogModel.siteId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "Site Id")
            return null
        }
        if (siteCatalogModel.name.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "Site Name")
            return null
        }
        // The empty check runs before the enum check, so an empty type is reported as missing
        // rather than as an invalid enum value.
        if (siteCatalogModel.type.isEmpty()) {
            ExceptionManager.throwIsRequiredException(catalogName, "Site Type")
            return null
        }
        if (siteCatalogModel.type !in SiteCatalogType.values().map { it.toString() }) {
            ExceptionManager.throwEnumException(
                catalogName, SiteCatalogType::class.java.simpleName
            )
            return null
        }
        if (!siteCatalogModel.country.isNullOrEmpty() &&
            siteCatalogModel.country !in CountryCode.values().map { it.toString() }
        ) {
            ExceptionManager.throwEnumException(
                catalogName, CountryCode::class.java.simpleName
            )
            return null
        }

        // A null serviceList gives null from the safe call, and null == true is false, so it
        // passes, as does an empty list. A list such as ["a", ""] fails on its second item.
        if (
            siteCatalogModel.serviceList?.any { item ->
                item.isEmpty()
            } == true
        ) {
            ExceptionManager.throwInvalidException(catalogName, "Service list contains empty items")
            return null
        }

        return siteCatalogModel
    }
}
