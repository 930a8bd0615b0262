/*
 * Holds one event record that Gson writes under the short JSON keys in the annotations, not the
 * Kotlin property names.
 */
package ai.zenlavik.android.sdk.core.retrofit.models

import com.google.gson.annotations.SerializedName

data class EventDataObject(
    @SerializedName("block")
    var contentBlock: String,
    @SerializedName("ol")
    var online: Boolean,
    @SerializedName("ts")
    var ts: String,
    @SerializedName("type")
    var eventType: String,
    @SerializedName("props")
    var eventProperties: Any? = null
)
