/*
 * Holds one survey record, with SerializedName mapping its snake_case JSON keys onto the camelCase
 * Kotlin properties.
 */
package ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.internal_catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Only id has no default, so Kotlin callers must always pass it; any other omitted field starts as
 * an empty string, zero or an empty list.
 */
data class InternalSurveyModel(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("reward_id")
    var rewardId: String = "",
    @SerializedName("questions_list")
    var questionsList: ArrayList<String> = arrayListOf(),
    @SerializedName("description")
    var description: String = "",
    @SerializedName("creation_date")
    var creationDate: String = "",
    @SerializedName("expiry_date")
    var expiryDate: String = "",
    @SerializedName("organization_id")
    var organizationId: String = "",
    @SerializedName("organization_name")
    var organizationName: String = ""
)
