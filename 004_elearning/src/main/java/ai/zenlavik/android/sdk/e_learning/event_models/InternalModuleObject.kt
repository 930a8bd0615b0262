package ai.zenlavik.android.sdk.e_learning.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only id and action are required, and progress is expected as a percentage from 0 to 100.
 */
data class InternalModuleObject(
    @SerializedName("id")
    var id: String,  // id of the module
    @SerializedName("progress")
    var progress: Int? = null,  // progress taken out of 100%
    @SerializedName("action")
    var action: String,  // action to be track
    @SerializedName("meta")
    var meta: Any? = null  // any other details that user wants to attach
)
