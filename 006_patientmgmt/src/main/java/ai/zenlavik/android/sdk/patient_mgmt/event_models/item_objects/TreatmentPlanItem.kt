/*
 * Holds followup, prescription and investigation lists, each empty by default yet nullable and
 * reassignable.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

data class TreatmentPlanItem(
    var followupList: List<ScheduleItem>? = emptyList(),
    var prescriptionList: List<PrescriptionItem>? = emptyList(),
    var investigationList: List<InvestigationItem>? = emptyList(),

    )
