/*
 * Converts public patient, appointment and encounter event objects into their internal
 * counterparts, turning typed values into text with toString() and filling in defaults for missing
 * ones. Each of the three public functions builds one internal event and hands nested structures
 * to private helpers. Some helpers are shared: the diagnosis item mapper serves both patient
 * biometrics and diagnostic element biometrics, and the status and treatment plan mappers run for
 * both previous and current encounter values. Nullable lists become empty lists before mapping,
 * nullable flags become false, and optional nested objects stay null. Nothing is stored between
 * calls.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.AppointmentEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.EncounterEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.PatientEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.AppointmentMissedItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.AppointmentUpdateItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.CounselingPlanItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisQuestionnaireObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisStatusItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosticElementItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.ScheduleItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.TreatmentPlanItem

/**
 * Holds no fields, so a result depends only on the argument passed, and the functions can be
 * called in any order.
 */
object PatientMgmtEventMappers {

    /**
     * Converts action, category and type to text. A null isFromGHO becomes false. A null
     * biometricList becomes an empty list before each entry goes through the diagnosis item
     * mapper, so the internal list is never null. For example, a null list maps to an empty one.
     * subType, pregnancyDetails, registrationDate and meta are passed through without conversion.
     */
    fun mapPatientObjectToInternalPatientObject(patientObject: PatientEventObject): InternalPatientEventObject {
        return InternalPatientEventObject(
            patientId = patientObject.patientId,
            siteId = patientObject.siteId,
            action = patientObject.action.toString(),
            isFromGHO = patientObject.isFromGHO ?: false,
            category = patientObject.category.toString(),
            type = patientObject.type.toString(),
            subType = patientObject.subType,
            biometricList = mapDiagnosisItemListToInternalDiagnosisItemList(patientObject.biometricList ?: emptyList()),
            pregnancyDetails = patientObject.pregnancyDetails,
            registrationDate = patientObject.registrationDate,
            meta = patientObject.meta
        )
    }

    /**
     * Copies the nested appointment item field by field. Each entry of typeList and subTypeList is
     * converted to text, keeping order and length, so a two-entry typeList gives two strings. A
     * null isTimeSensitive becomes false. update and missed may be absent, and the helpers keep
     * them null. meta in the result is always null, whatever the source holds.
     */
    fun mapAppointmentObjectToInternalAppointmentObject(appointmentEventObject: AppointmentEventObject): InternalAppointmentEventObject {
        return InternalAppointmentEventObject(
            action = appointmentEventObject.action.toString(),
            patientId = appointmentEventObject.patientId,
            siteId = appointmentEventObject.siteId,
            appointmentItem = InternalAppointmentItem(
                appointmentId = appointmentEventObject.appointmentItem.appointmentId,
                hcwId = appointmentEventObject.appointmentItem.hcwId,
                category = appointmentEventObject.appointmentItem.category.toString(),
                status = appointmentEventObject.appointmentItem.status.toString(),
                appointmentDateTime = appointmentEventObject.appointmentItem.appointmentDateTime,
                isTimeSensitive = appointmentEventObject.appointmentItem.isTimeSensitive ?: false,
                typeList = appointmentEventObject.appointmentItem.typeList.map { it.toString() },
                subTypeList = appointmentEventObject.appointmentItem.subTypeList.map { it.toString() },
                update = mapAppointmentUpdateItemToInternalAppointmentUpdateItem(appointmentEventObject.appointmentItem.update),
                missed = mapAppointmentMissedItemToInternalAppointmentMissedItem(appointmentEventObject.appointmentItem.missed),
            ),
            meta = null,
        )
    }

    /**
     * Keeps a missing missed-appointment item as null rather than building an empty object.
     * Otherwise it copies the id, follow-up time and response, and converts only the follow-up
     * type to text.
     */
    private fun mapAppointmentMissedItemToInternalAppointmentMissedItem(missedAppointmentItem: AppointmentMissedItem?): InternalAppointmentMissedItem? {
        if (missedAppointmentItem == null) {
            return null
        }
        return InternalAppointmentMissedItem(
            appointmentId = missedAppointmentItem.appointmentId,
            appointmentFollowUpType = missedAppointmentItem.appointmentFollowUpType.toString(),
            followUptime = missedAppointmentItem.followUptime,
            response = missedAppointmentItem.response
        )
    }

    /**
     * Follows the same null-in, null-out rule as the missed-item mapper. The id, reason and
     * previous time are copied unchanged, with no text conversion.
     */
    private fun mapAppointmentUpdateItemToInternalAppointmentUpdateItem(updateAppointmentItem: AppointmentUpdateItem?): InternalAppointmentUpdateItem? {
        if (updateAppointmentItem == null) {
            return null
        }
        return InternalAppointmentUpdateItem(
            appointmentId = updateAppointmentItem.appointmentId,
            reason = updateAppointmentItem.reason,
            prevTime = updateAppointmentItem.prevTime
        )
    }

    /**
     * Rebuilds the summary field by field. The diagnosis status and treatment plan mappers each
     * run twice, once for the previous value and once for the current one, so both get the same
     * defaults. Nullable lists become empty. remarks, isFollowupId and isReferralId become "", and
     * hasFollowup and hasReferral become false. prevTreatmentPlan, treatmentPlan and
     * diagnosticElements can still be null. meta is always null.
     */
    fun mapEncounterObjectToInternalEncounterObject(encounterObject: EncounterEventObject): InternalEncounterEventObject {
        return InternalEncounterEventObject(
            patientId = encounterObject.patientId,
            siteId = encounterObject.siteId,
            action = encounterObject.action.toString(),
            category = encounterObject.category.toString(),
            type = encounterObject.type.toString(),
            subType = encounterObject.subType.toString(),
            encounterSummaryObject = InternalEncounterSummaryObject(
                encounterId = encounterObject.encounterSummaryObject.encounterId,
                appointmentId = encounterObject.encounterSummaryObject.appointmentId,
                encounterTime = encounterObject.encounterSummaryObject.encounterTime,
                hcwIdList = encounterObject.encounterSummaryObject.hcwIdList,
                prevDiagnosisStatusList = mapDiagnosisStatusListToInternalDiagnosisStatusList(encounterObject.encounterSummaryObject.prevDiagnosisStatusList ?: emptyList()),
                diagnosisStatusList = mapDiagnosisStatusListToInternalDiagnosisStatusList(encounterObject.encounterSummaryObject.diagnosisStatusList ?: emptyList()),
                prevTreatmentPlan = mapTreatmentPlanToInternalTreatmentPlan(encounterObject.encounterSummaryObject.prevTreatmentPlan),
                treatmentPlan = mapTreatmentPlanToInternalTreatmentPlan(encounterObject.encounterSummaryObject.treatmentPlan),
                mainComplaintsList = encounterObject.encounterSummaryObject.mainComplaintsList ?: emptyList(),
                diagnosticElements = mapDiagnosisElementToInternalDiagnosisElement(encounterObject.encounterSummaryObject.diagnosticElements),
                pregnancyDetails = encounterObject.encounterSummaryObject.pregnancyDetails,
                counselingList = mapCounsellingPlanListToInternalCounsellingPlanList(encounterObject.encounterSummaryObject.counselingList ?: emptyList()),
                immunizationList = encounterObject.encounterSummaryObject.immunizationList ?: emptyList(),
                remarks = encounterObject.encounterSummaryObject.remarks ?: "",
                isFollowupId = encounterObject.encounterSummaryObject.isFollowupId ?: "",
                isReferralId = encounterObject.encounterSummaryObject.isReferralId ?: "",
                hasFollowup = encounterObject.encounterSummaryObject.hasFollowup ?: false,
                hasReferral = encounterObject.encounterSummaryObject.hasReferral ?: false
            ),
            meta = null
        )
    }

    /**
     * Maps each status item one to one and keeps order, so an empty input gives an empty output.
     * type, subType, action, status and risk become text, while dates, confirmation, remarks,
     * stage and treatment status are copied. Callers replace a null list with an empty one before
     * calling.
     */
    private fun mapDiagnosisStatusListToInternalDiagnosisStatusList(diagnosisStatusList: List<DiagnosisStatusItem>): List<InternalDiagnosisStatusItem> {
        return diagnosisStatusList.map {
            InternalDiagnosisStatusItem(
                type = it.type.toString(),
                subType = it.subType.toString(),
                action = it.action.toString(),
                status = it.status.toString(),
                risk = it.risk.toString(),
                diagnosisDate = it.diagnosisDate,
                isConfirmed = it.isConfirmed,
                remarks = it.remarks,
                stage = it.stage,
                treatmentStatus = it.treatmentStatus
            )
        }
    }

    /**
     * A null plan stays null. Otherwise followupList is defaulted to empty and run through the
     * schedule mapper. The prescription and investigation lists are only defaulted to empty and
     * are not converted.
     */
    private fun mapTreatmentPlanToInternalTreatmentPlan(treatmentPlan: TreatmentPlanItem?): InternalTreatmentPlanItem? {
        if (treatmentPlan == null) {
            return null
        }
        return InternalTreatmentPlanItem(
            followupList = mapScheduleItemListToInternalScheduleItemList(treatmentPlan.followupList ?: emptyList()),
            prescriptionList = treatmentPlan.prescriptionList ?: emptyList(),
            investigationList = treatmentPlan.investigationList ?: emptyList(),
        )
    }

    /**
     * The unit field falls back to the literal text "value" when missing. For example, an item
     * with value 120 and a null unit maps with unit "value". type, subType and category become
     * text, and value, observation time and remarks are copied. Output has the same length and
     * order as input.
     */
    private fun mapDiagnosisItemListToInternalDiagnosisItemList(diagnosisItemList: List<DiagnosisItem>): List<InternalDiagnosisItem> {
        return diagnosisItemList.map {
            InternalDiagnosisItem(
                type = it.type.toString(),
                subType = it.subType.toString(),
                category = it.category.toString(),
                value = it.value,
                unit = it.unit ?: "value",
                observationTime = it.observationTime,
                remarks = it.remarks
            )
        }
    }

    /**
     * Converts type, subType, frequency and action to text. value, remarks, startDate and endDate
     * are copied unchanged. Each input entry yields one output entry in the same position.
     */
    private fun mapScheduleItemListToInternalScheduleItemList(scheduleList: List<ScheduleItem>): List<InternalScheduleItem> {
        return scheduleList.map {
            InternalScheduleItem(
                type = it.type.toString(),
                subType = it.subType.toString(),
                value = it.value,
                frequency = it.frequency.toString(),
                action = it.action.toString(),
                remarks = it.remarks,
                startDate = it.startDate,
                endDate = it.endDate
            )
        }
    }

    /**
     * A null element stays null. id is copied. The investigation, sign-symptom and
     * treatment-adherence lists only get null replaced by empty. The biometric and health
     * questionnaire lists are also converted through their own mappers after that default.
     */
    private fun mapDiagnosisElementToInternalDiagnosisElement(diagnosticElementItem: DiagnosticElementItem?): InternalDiagnosticElementObject? {
        if (diagnosticElementItem == null) {
            return null
        }
        return InternalDiagnosticElementObject(
            id = diagnosticElementItem.id,
            investigationList = diagnosticElementItem.investigationList ?: emptyList(),
            biometricList = mapDiagnosisItemListToInternalDiagnosisItemList(diagnosticElementItem.biometricList ?: emptyList()),
            signSymptomList = diagnosticElementItem.signSymptomList ?: emptyList(),
            treatmentAdherenceList = diagnosticElementItem.treatmentAdherenceList ?: emptyList(),
            healthQuestionnaireList = mapHealthQuestionnaireListToInternalHealthQuestionnaireList(diagnosticElementItem.healthQuestionnaireList ?: emptyList())
        )
    }

    /**
     * Maps two nested levels. For each questionnaire, a null questionList or outcomeList skips the
     * inner map, and the elvis operator then yields an empty list. Question type and outcome type
     * become text, but outcome subType is copied as is, unlike the questionnaire's own subType,
     * which is converted.
     */
    private fun mapHealthQuestionnaireListToInternalHealthQuestionnaireList(healthQuestionnaireList: List<DiagnosisQuestionnaireObject>): List<InternalDiagnosisQuestionnaireObject> {
        return healthQuestionnaireList.map {
            InternalDiagnosisQuestionnaireObject(
                type = it.type.toString(),
                subType = it.subType.toString(),
                category = it.category.toString(),
                questionList = it.questionList?.map { question ->
                    InternalDiagnosisQuestionItem(
                        type = question.type.toString(),
                        question = question.question,
                        reply = question.reply,
                        score = question.score,
                        fullScore = question.fullScore,
                        remarks = question.remarks,
                        section = question.section
                    )
                } ?: emptyList(),
                outcomeList = it.outcomeList?.map { outcome ->
                    InternalDiagnosisOutcomeItem(
                        type = outcome.type.toString(),
                        subType = outcome.subType,
                        value = outcome.value,
                        remarks = outcome.remarks
                    )
                } ?: emptyList(),
                remarks = it.remarks
            )
        }
    }

    /**
     * Only action is converted to text. Name, notes, dates, the referring and assessing people,
     * and remarks are copied unchanged, and list order is kept.
     */
    private fun mapCounsellingPlanListToInternalCounsellingPlanList(counsellingList: List<CounselingPlanItem>): List<InternalCounselingPlanItem> {
        return counsellingList.map {
            InternalCounselingPlanItem(
                name = it.name,
                action = it.action.toString(),
                clinicianNotes = it.clinicianNotes,
                assessmentRemarks = it.assessmentRemarks,
                counselorNotes = it.counselorNotes,
                referralDate = it.referralDate,
                assessmentDate = it.assessmentDate,
                referredBy = it.referredBy,
                assessedBy = it.assessedBy,
                remarks = it.remarks
            )
        }
    }

}
