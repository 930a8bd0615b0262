/*
 * Pairs a milestone id and action with optional meta data of any type, which defaults to null.
 */
package ai.zenlavik.android.sdk.loyalty.event_models

import com.google.gson.annotations.SerializedName

internal data class InternalMilestoneObject(
    @SerializedName("id")
    var id: String,
    @SerializedName("action")
    var action: String,
    @SerializedName("meta")
    var meta: Any? = null
)
