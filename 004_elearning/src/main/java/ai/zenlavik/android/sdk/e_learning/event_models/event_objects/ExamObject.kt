/*
 * Holds one exam event as a Gson-mapped record, with each property bound to the JSON key named in
 * its SerializedName annotation.
 */
package ai.zenlavik.android.sdk.e_learning.event_models.event_objects

import com.google.gson.annotations.SerializedName

/**
 * Only id and action must be given; duration, score, isPassed and meta default to null.
 */
data class ExamObject (
    @SerializedName("id")               var id: String,
    @SerializedName("action")           var action: String,
    @SerializedName("duration")         var duration: Int? = null,
    @SerializedName("score")            var score: Float? = null,
    @SerializedName("is_passed")        var isPassed: Boolean? = null,
    @SerializedName("meta")             var meta: Any? = null
)
