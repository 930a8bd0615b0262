/*
 * Holds optional blood-order details that Gson writes under snake_case keys; each field defaults
 * to false or an empty string but also accepts null.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.meta_models

import com.google.gson.annotations.SerializedName

data class BloodMetaModel(
    @SerializedName("cross_matching")
    var crossMatching: Boolean? = false,
    @SerializedName("temperature_strips")
    var temperatureStrips: Boolean? = false,
    @SerializedName("extra_tests")
    var extraTests: Boolean? = false,
    @SerializedName("reason")
    var reason: String? = ""
)
