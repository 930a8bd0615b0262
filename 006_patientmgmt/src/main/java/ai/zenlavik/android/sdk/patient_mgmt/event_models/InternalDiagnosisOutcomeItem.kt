/*
 * Gson-mapped diagnosis outcome holding a value of type Any.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only type and value must be given, while sub_type and remarks default to empty strings.
 */
data class InternalDiagnosisOutcomeItem(
    @SerializedName("type")
    var type: String,
    @SerializedName("sub_type")
    var subType: String? = "",
    @SerializedName("value")
    var value: Any,
    @SerializedName("remarks")
    var remarks: String? = "",
)
