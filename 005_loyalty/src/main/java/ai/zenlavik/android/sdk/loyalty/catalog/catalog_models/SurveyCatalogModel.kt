/*
 * Holds one survey entry of the loyalty catalog as a mutable data class with defaults for every
 * field but the id.
 */
package ai.zenlavik.android.sdk.loyalty.catalog.catalog_models

/**
 * Only surveyId must be given; nullable fields still default to empty or zero, so null appears
 * only when passed explicitly.
 */
data class SurveyCatalogModel(
    var surveyId: String,
    var name: String = "",
    var duration: Int? = 0,
    var type: String = "",
    var rewardId: String? = "",
    var questionsList: ArrayList<String>? = ArrayList(),
    var description: String? = "",
    var creationDate: Long? = 0,
    var expiryDate: Long? = 0,
    var organizationId: String? = "",
    var organizationName: String? = "",
)
