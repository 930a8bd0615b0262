/*
 * Gson record for a survey event, pairing one InternalSurveyItem with its
 * InternalSurveyResponseItem answers under the response key.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may leave out responseList, which defaults to an empty list, and meta, which
 * defaults to null.
 */
data class InternalSurveyEventObject(

    @SerializedName("action")
    var action: String,

    @SerializedName("survey")
    var survey: InternalSurveyItem,

    @SerializedName("response")
    var responseList: List<InternalSurveyResponseItem> = emptyList(),

    @SerializedName("meta")
    var meta: Any? = null
)
