package ai.zenlavik.android.sdk.core.event_models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * InternalBlockedModel
 *
 *
 */


data class InternalBlockedObject(
    @field:SerializedName("reason")
    @field:Expose
    var reason: String? = "",
    @field:SerializedName("remarks")
    @field:Expose
    var remarks: String? = ""
)
