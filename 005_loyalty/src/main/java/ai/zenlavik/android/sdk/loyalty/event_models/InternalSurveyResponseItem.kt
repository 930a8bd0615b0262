/*
 * Holds one survey answer (id, question, response and type), all strings, serialized by Gson under
 * fixed keys.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import com.google.gson.annotations.SerializedName

data class InternalSurveyResponseItem(
    @SerializedName("id") var id: String,
    @SerializedName("question") var question: String,
    @SerializedName("response") var response: String,
    @SerializedName("type") var type: String,
)
