/*
 * Records one diagnosis status entry, with its action, status, risk and diagnosis date plus
 * optional confirmation, stage and treatment status, keyed for JSON by Gson.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * DiagnosisDate is a bare Long with no unit set here; isConfirmed defaults to null, so an unknown
 * confirmation stays distinct from false, while subType, remarks, stage and treatmentStatus
 * default to empty.
 */
data class InternalDiagnosisStatusItem(
    @SerializedName("type") var type : String,
    @SerializedName("sub_type") var subType : String? = "",
    @SerializedName("action") var action : String,
    @SerializedName("status") var status : String,
    @SerializedName("risk") var risk : String,
    @SerializedName("diagnosis_date") var diagnosisDate : Long,
    @SerializedName("is_confirmed") var isConfirmed : Boolean? = null,
    @SerializedName("remarks") var remarks : String? = "",
    @SerializedName("stage") var stage : String? = "",
    @SerializedName("treatment_status") var treatmentStatus : String? = ""
)
