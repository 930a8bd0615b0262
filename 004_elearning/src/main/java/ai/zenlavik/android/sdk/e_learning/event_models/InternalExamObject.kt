package ai.zenlavik.android.sdk.e_learning.event_models

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys fix the JSON field names, e.g. isPassed is sent as "is_passed", so
 * renaming a property does not change them.
 */
data class InternalExamObject(
    @SerializedName("id")
    var id: String,  // id of the exam
    @SerializedName("action")
    var action: String,  // action to be track
    @SerializedName("duration")
    var duration: Int? = null,  // duration taken to complete the task
    @SerializedName("score")
    var score: Float? = null, // relative score of completed task
    @SerializedName("is_passed")
    var isPassed: Boolean? = null, // whether it has passed to next section/level in exam (if applicable)
    @SerializedName("meta")
    var meta: Any? = null  // any other details that user wants to attach
)
