/*
 * Holds one clinical encounter's summary as a record that Gson maps to and from JSON, with each
 * `SerializedName` key fixing the wire name whatever the Kotlin property is called. Diagnosis
 * statuses and the treatment plan each come as a previous and a current value, next to complaints,
 * diagnostic elements, pregnancy, counseling and immunization data.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.ImmunizationItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.PregnancyDetailObject
import com.google.gson.annotations.SerializedName

/**
 * Only encounterId, encounterTime and hcwIdList lack defaults, so Kotlin callers must pass them.
 * The follow-up and referral flags sit beside their id strings, and no code here keeps each pair
 * consistent. Equality and hashing use every property, so changing a var changes both.
 */
data class InternalEncounterSummaryObject(
    @SerializedName("id")
    var encounterId: String,

    @SerializedName("appointment_id")
    var appointmentId: String? = "",

    @SerializedName("encounter_time")
    var encounterTime: Long,

    @SerializedName("hcw_id_list")
    var hcwIdList: List<String>,

    @SerializedName("prev_diagnosis_status_list")
    var prevDiagnosisStatusList: List<InternalDiagnosisStatusItem> = emptyList(),

    @SerializedName("diagnosis_status_list")
    var diagnosisStatusList: List<InternalDiagnosisStatusItem> = emptyList(),

    @SerializedName("prev_treatment_plan")
    var prevTreatmentPlan: InternalTreatmentPlanItem? = null,

    @SerializedName("treatment_plan")
    var treatmentPlan: InternalTreatmentPlanItem? = null,

    @SerializedName("main_complaints_list")
    var mainComplaintsList: List<String> = emptyList(),

    @SerializedName("diagnostic_elements")
    var diagnosticElements: InternalDiagnosticElementObject? = null,

    @SerializedName("pregnancy_details")
    var pregnancyDetails: PregnancyDetailObject? = null,

    @SerializedName("counseling_list")
    var counselingList: List<InternalCounselingPlanItem> = emptyList(),

    @SerializedName("immunization_list")
    var immunizationList: List<ImmunizationItem> = emptyList(),

    @SerializedName("remarks")
    var remarks: String = "",

    @SerializedName("is_followup_id")
    var isFollowupId: String = "",

    @SerializedName("is_referral_id")
    var isReferralId: String = "",

    @SerializedName("has_followup")
    var hasFollowup: Boolean = false,

    @SerializedName("has_referral")
    var hasReferral: Boolean = false
)
