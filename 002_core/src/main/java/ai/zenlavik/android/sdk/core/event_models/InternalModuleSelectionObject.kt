/*
 * Gson-mapped event payload pairing a selection type with optional untyped meta.
 */
package ai.zenlavik.android.sdk.core.event_models

import com.google.gson.annotations.SerializedName

data class InternalModuleSelectionObject(
    @SerializedName("type")
    var type: String,

    @SerializedName("meta")
    var meta: Any? = null
)
