/*
 * Carries one item's identity and descriptive attributes for Gson, with each property bound to the
 * snake_case JSON key named in its annotation.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

/**
 * Callers must pass id and type; the rest default to empty, false, 0L or null.
 */
data class InternalItemInfoObject(
    @SerializedName("id")
    var id: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("batch_id")
    var batchId: String? = "",
    @SerializedName("survey_id")
    var surveyId: String? = "",
    @SerializedName("reward_id")
    var rewardId: String? = "",
    @SerializedName("is_featured")
    var isFeatured: Boolean? = false,
    @SerializedName("production_date")
    var productionDate: Long? = 0L,
    @SerializedName("expiry_date")
    var expiryDate: Long? = 0L,
    @SerializedName("meta")
    var meta: Any? = null
)
