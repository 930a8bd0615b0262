/*
 * Maps one reward record from JSON through Gson, binding snake_case keys to Kotlin properties,
 * with dates kept as raw strings.
 */
package ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.internal_catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Since id has no default, there is no no-arg constructor, so Gson builds instances without
 * running it and the defaults apply only when constructed in Kotlin.
 */
data class InternalRewardModel(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("required_points")
    var requiredPoints: Float = 0F,
    @SerializedName("creation_date")
    var creationDate: String = "",
    @SerializedName("expiry_date")
    var expiryDate: String = "",
    @SerializedName("organization_id")
    var organizationId: String = "",
    @SerializedName("organization_name")
    var organizationName: String = "",
)
