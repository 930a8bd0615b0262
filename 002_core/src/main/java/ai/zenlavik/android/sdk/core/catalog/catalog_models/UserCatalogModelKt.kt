@file:JvmName("UserCatalogModelKt")

package ai.zenlavik.android.sdk.core.catalog.catalog_models

import ai.zenlavik.android.sdk.core.utils.Converters

/**
 * Copies into the internal model with every null replaced: strings become "" and a null birthYear
 * becomes 0. timezone has no public field; it is filled from Converters.getUserTimeZone() at
 * conversion time.
 */
fun UserCatalogModel.toInternalUserCatalogModel() = InternalUserCatalogModel(
    userId = userId,
    name = this.name ?: "",
    country = this.country ?: "",
    regionState = this.regionState ?: "",
    city = this.city ?: "",
    workplace = this.workplace ?: "",
    profession = this.profession ?: "",
    zipcode = this.zipcode ?: "",
    language = this.language ?: "",
    timezone = Converters.getUserTimeZone(),
    experience = this.experience ?: "",
    educationLevel = this.educationLevel ?: "",
    organizationId = this.organizationId ?: "",
    organizationName = this.organizationName ?: "",
    accountType = this.accountType ?: "",
    birthYear = this.birthYear ?: 0,
    gender = this.gender ?: "",
    maritalStatus = this.maritalStatus ?: "",
    familyMembers = this.familyMembers ?: "",
    childrenUnderFive = this.childrenUnderFive ?: "",
    referralCode = this.referralCode ?: ""
)
