/*
 * Gson-mapped rating event payload tying a rate_value and type to a subject_id.
 */
package ai.zenlavik.android.sdk.core.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only meta is optional; the other three fields have no defaults.
 */
data class InternalRateObject(
    @SerializedName("rate_value")
    var rateValue: Float,

    @SerializedName("type")
    var type: String,

    @SerializedName("subject_id")
    var subjectId: String,

    @SerializedName("meta")
    var meta: Any? = null,
)
