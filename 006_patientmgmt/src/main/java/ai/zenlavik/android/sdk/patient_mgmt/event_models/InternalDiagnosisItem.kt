/*
 * Gson-mapped diagnosis observation identified by type, sub_type and category, with JSON key names
 * set by @SerializedName.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * Because value is typed Any, Gson writes whatever runtime type it holds, and unit defaults to the
 * literal "value".
 */
data class InternalDiagnosisItem(
    @SerializedName("type")
    var type: String,
    @SerializedName("sub_type")
    var subType: String,
    @SerializedName("category")
    var category: String,
    @SerializedName("value")
    var value: Any,
    @SerializedName("unit")
    var unit: String = "value",
    @SerializedName("observation_time")
    var observationTime: Long? = null,
    @SerializedName("remarks")
    var remarks: String? = "",
)
