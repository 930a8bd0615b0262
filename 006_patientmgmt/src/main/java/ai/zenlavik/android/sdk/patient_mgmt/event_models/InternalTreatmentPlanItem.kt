/*
 * Groups a treatment plan into three Gson-mapped lists of follow-up schedule items, prescriptions
 * and investigations.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.InvestigationItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.PrescriptionItem
import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to empty, so Gson can use the no-argument constructor this yields, and JSON
 * without a key leaves that list empty.
 */
data class InternalTreatmentPlanItem(
    @SerializedName("followup_list") var followupList: List<InternalScheduleItem> = emptyList(),
    @SerializedName("prescription_list") var prescriptionList: List<PrescriptionItem> = emptyList(),
    @SerializedName("investigation_list") var investigationList: List<InvestigationItem> = emptyList(),
)
