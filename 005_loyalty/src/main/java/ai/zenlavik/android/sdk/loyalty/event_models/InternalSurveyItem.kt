/*
 * Holds a survey's id, completion flag, optional reward id and type text, serialized by Gson under
 * snake_case keys.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import com.google.gson.annotations.SerializedName

data class InternalSurveyItem(
    @SerializedName("id") var id: String,
    @SerializedName("is_completed") var isCompleted: Boolean,
    @SerializedName("reward_id") var rewardId: String? = null,
    @SerializedName("type") var type: String,
)
