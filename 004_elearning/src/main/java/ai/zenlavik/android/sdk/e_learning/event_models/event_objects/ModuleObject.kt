/*
 * Describes one learning-module event for Gson, mapping each property to its annotated JSON key.
 */
package ai.zenlavik.android.sdk.e_learning.event_models.event_objects

import com.google.gson.annotations.SerializedName

/**
 * Id and action are required; progress and meta may stay null.
 */
data class ModuleObject(
    @SerializedName("id")               var id: String,
    @SerializedName("progress")         var progress: Int? = null,
    @SerializedName("action")           var action: String,
    @SerializedName("meta")             var meta: Any? = null
)
