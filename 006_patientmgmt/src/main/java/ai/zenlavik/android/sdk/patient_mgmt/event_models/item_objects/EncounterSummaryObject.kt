/*
 * Carries one encounter's summary, keeping previous and current diagnosis statuses and treatment
 * plans side by side with complaints, counselling, immunizations and follow-up or referral
 * markers.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

/**
 * Only encounterId, encounterTime and hcwIdList must be passed; the rest default to empty strings,
 * empty lists, null or false, yet may still be set to null.
 */
data class EncounterSummaryObject(
    var encounterId: String,
    var appointmentId: String? = "",
    var encounterTime: Long,
    var hcwIdList: List<String>,
    var prevDiagnosisStatusList: List<DiagnosisStatusItem>? = listOf(),
    var diagnosisStatusList: List<DiagnosisStatusItem>? = listOf(),
    var prevTreatmentPlan: TreatmentPlanItem? = null,
    var treatmentPlan: TreatmentPlanItem? = null,
    var mainComplaintsList: List<String>? = listOf(),
    var diagnosticElements: DiagnosticElementItem? = null,
    var pregnancyDetails: PregnancyDetailObject? = null,
    var counselingList: List<CounselingPlanItem>? = listOf(),
    var immunizationList: List<ImmunizationItem>? = listOf(),
    var remarks: String? = "",
    var isFollowupId: String? = "",
    var isReferralId: String? = "",
    var hasFollowup: Boolean? = false,
    var hasReferral: Boolean? = false
)
