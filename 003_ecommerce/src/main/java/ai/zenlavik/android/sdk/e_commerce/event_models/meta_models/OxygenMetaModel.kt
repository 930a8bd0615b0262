/*
 * Carries an oxygen order type and reason, which Gson writes under snake_case keys, both
 * defaulting to empty strings.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.meta_models

import com.google.gson.annotations.SerializedName

data class OxygenMetaModel(
    @SerializedName("order_type")
    var orderType: String? = "",
    @SerializedName("reason")
    var reason: String? = ""
)
