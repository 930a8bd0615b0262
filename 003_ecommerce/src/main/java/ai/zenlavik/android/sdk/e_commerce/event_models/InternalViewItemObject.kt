/*
 * Pairs an action string with one required item model and optional untyped meta for Gson
 * serialization.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

data class InternalViewItemObject(

    @SerializedName("action")
    var action: String,
    @SerializedName("item")
    var item: InternalItemModel,
    @SerializedName("meta")
    var meta: Any? = null,
)
