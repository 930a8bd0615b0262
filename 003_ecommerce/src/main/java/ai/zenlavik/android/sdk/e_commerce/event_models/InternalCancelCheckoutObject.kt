/*
 * Internal cancel-checkout payload built by EComEventMappers, written by Gson under the keys set
 * in SerializedName.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models

import com.google.gson.annotations.SerializedName

/**
 * Items default to an empty list and reason defaults to an empty string.
 */
data class InternalCancelCheckoutObject(
        @SerializedName("id")
        var id: String,
        @SerializedName("type")
        var type: String,
        @SerializedName("items")
        var itemsList: List<InternalItemTypeModel> = listOf(),
        @SerializedName("reason")
        var reason: String? = "",
        @SerializedName("meta")
        var meta: Any? = null
)
