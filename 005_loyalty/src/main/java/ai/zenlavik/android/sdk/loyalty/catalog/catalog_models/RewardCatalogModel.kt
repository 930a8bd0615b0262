/*
 * Holds one reward's catalog data, where only rewardId is required and other fields default to
 * empty or zero.
 */
package ai.zenlavik.android.sdk.loyalty.catalog.catalog_models

/**
 * Every field except rewardId and name also accepts null, and all stay mutable after construction.
 */
data class RewardCatalogModel(
    var rewardId: String,
    var name: String = "",
    var description: String? = "",
    var type: String? = "",
    var requiredPoints: Float? = 0f,
    var creationDate: Long? = 0L,
    var expiryDate: Long? = 0L,
    var organizationId: String? = "",
    var organizationName: String? = "",
)
