/*
 * Validates event payload objects field by field, checking required strings for emptiness, numbers
 * for negativity, and string-typed codes against the string forms of the matching enum constants.
 * Failing checks call ExceptionManager, and where that call is returned its Boolean becomes the
 * validator's result, so the rest of that validator is skipped. verifyEncounterSummaryObject is
 * the deepest entry point: it chains the diagnosis status, treatment plan, diagnostic element,
 * counseling and immunization validators with &&, and those call the schedule, prescription,
 * investigation, symptom, adherence and questionnaire validators in turn. Most validators treat a
 * null or empty input as valid, while the appointment type and subtype lists must be non-empty.
 * The object holds no state, so the validators can be called in any order or on their own.
 */
package ai.zenlavik.android.sdk.patient_mgmt.utils

import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.AppointmentMissedItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.AppointmentUpdateItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.CounselingPlanItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisQuestionnaireObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisStatusItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisSymptomItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosticElementItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.EncounterSummaryObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.ImmunizationItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.InvestigationItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.PrescriptionItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.ScheduleItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.TreatmentAdherenceItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.TreatmentPlanItem
import ai.zenlavik.android.sdk.patient_mgmt.event_types.AppointmentFollowupType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisQuestionnaireCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisQuestionnaireOutcomeType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisStatusRiskType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisStatusValueType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisSubType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisSymptomType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.FrequencyType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PrescriptionFormulationType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PrescriptionItemFrequency
import ai.zenlavik.android.sdk.patient_mgmt.event_types.QuestionType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.ScheduleItemType

/**
 * Singleton with no fields; every function works only from its arguments, the enum constants and
 * ExceptionManager.
 */
object HcwEventValidation {

    /**
     * Checks diagnosis-style items; the diagnostic element validator passes its biometric list
     * here with the label "Biometric". diagnosisType only builds the field label in messages, e.g.
     * "Biometric unit".
     */
    fun verifyDiagnosisObjectList(
        eventType: PatientMgmtEventType,
        diagnosisObjectList: List<DiagnosisItem>?,
        diagnosisType: String
    ): Boolean {
        // A null or empty list counts as valid, so optional sections need no guard at the call
        // site.
        if (diagnosisObjectList.isNullOrEmpty()) return true
        for (diagnosisObject in diagnosisObjectList) {
            // Membership is tested by string equality: the item's type is turned into a string and
            // compared with each DiagnosisType constant's toString. A value matching no constant's
            // string form fails here. The same pattern repeats for subType and category below.
            if (DiagnosisType.values()
                    .none { diagnosisObject.type.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisType::class.java.simpleName
                )
            if (DiagnosisSubType.values()
                    .none { diagnosisObject.subType.toString() == it.toString() })
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisSubType::class.java.simpleName
                )
            if (DiagnosisCategory.values()
                    .none { diagnosisObject.category.toString() == it.toString() })
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisCategory::class.java.simpleName
                )
            // Only a String value is tested for emptiness; a value of any other type, or null,
            // passes this step.
            if (diagnosisObject.value is String && (diagnosisObject.value as String).isEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "$diagnosisType value"
            )
            // Unlike value, unit is mandatory: both null and "" fail.
            if (diagnosisObject.unit.isNullOrEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "$diagnosisType unit"
            )
        }
        return true
    }

    /**
     * Checks the three header fields first, then hands each nested section to its own validator;
     * every error is labelled with PatientMgmtEventType.Encounter.
     */
    fun verifyEncounterSummaryObject(encounterSummaryObject: EncounterSummaryObject): Boolean {
        if (encounterSummaryObject.encounterId.isEmpty()) return ExceptionManager.throwIsRequiredException(
            PatientMgmtEventType.Encounter.toString(),
            "Encounter Id"
        )
        // Only a negative time is reported, e.g. -1 fails while 0 is accepted.
        if (encounterSummaryObject.encounterTime < 0) return ExceptionManager.throwIsRequiredException(
            PatientMgmtEventType.Encounter.toString(),
            "Encounter Time"
        )
        if (encounterSummaryObject.hcwIdList.isEmpty()) return ExceptionManager.throwIsRequiredException(
            PatientMgmtEventType.Encounter.toString(),
            "HCW Id List"
        )
        // The && chain short-circuits left to right: previous and current diagnosis status,
        // previous and current treatment plan, diagnostic elements, counseling, then immunization.
        // Once one returns false, the later sections are not checked.
        if (verifyDiagnosisStatusList(
                PatientMgmtEventType.Encounter, encounterSummaryObject.prevDiagnosisStatusList
            ) &&
            verifyDiagnosisStatusList(
                PatientMgmtEventType.Encounter, encounterSummaryObject.diagnosisStatusList
            ) &&
            verifyTreatmentPlan(
                PatientMgmtEventType.Encounter, encounterSummaryObject.prevTreatmentPlan
            ) &&
            verifyTreatmentPlan(
                PatientMgmtEventType.Encounter, encounterSummaryObject.treatmentPlan
            ) &&
            verifyDiagnosticElementObject(
                PatientMgmtEventType.Encounter, encounterSummaryObject.diagnosticElements
            ) &&
            verifyCounselingPlanList(
                PatientMgmtEventType.Encounter,
                encounterSummaryObject.counselingList
            ) &&
            verifyImmunizationList(
                PatientMgmtEventType.Encounter, encounterSummaryObject.immunizationList
            )
        ) return true
        // Reached only when some sub-validator returned false instead of true.
        return false
    }

    /**
     * A null element block is valid; a present block needs a non-empty id, then its five nested
     * lists go through their own validators.
     */
    fun verifyDiagnosticElementObject(
        eventType: PatientMgmtEventType,
        diagnosticElementObject: DiagnosticElementItem?
    ): Boolean {
        if (diagnosticElementObject == null) return true
        if (diagnosticElementObject.id.isEmpty()) return ExceptionManager.throwIsRequiredException(
            eventType.toString(),
            "Diagnostic Element Id"
        )
        // Order is investigations, biometrics via verifyDiagnosisObjectList, signs and symptoms,
        // adherence, then questionnaires; the first false stops the chain.
        if (verifyPrescribedTestsList(
                eventType, diagnosticElementObject.investigationList
            ) && verifyDiagnosisObjectList(
                eventType, diagnosticElementObject.biometricList, "Biometric"
            ) &&
            verifyDiagnosisSymptomList(
                eventType, diagnosticElementObject.signSymptomList
            ) && verifyTreatmentAdherenceList(
                eventType, diagnosticElementObject.treatmentAdherenceList
            ) &&
            verifyDiagnosisQuestionnaireList(
                eventType, diagnosticElementObject.healthQuestionnaireList
            )
        ) return true
        return false
    }

    /**
     * Adherence items need only a non-empty type string; no enum lookup is made on it.
     */
    fun verifyTreatmentAdherenceList(
        eventType: PatientMgmtEventType,
        treatmentAdherenceList: List<TreatmentAdherenceItem>?
    ): Boolean {
        if (treatmentAdherenceList.isNullOrEmpty()) return true
        for (treatmentAdherenceItem in treatmentAdherenceList) {
            // An empty type goes to throwEnumException with the label "treatmentAdherence type".
            if (treatmentAdherenceItem.type.isEmpty()) return ExceptionManager.throwEnumException(
                eventType.toString(),
                "treatmentAdherence type"
            )
        }
        return true
    }

    fun verifyDiagnosisStatusList(
        eventType: PatientMgmtEventType,
        diagnosisStatusList: List<DiagnosisStatusItem>?
    ): Boolean {
        // Null or empty list is valid, matching the other list validators.
        if (diagnosisStatusList.isNullOrEmpty()) return true
        // Each status item must match four enum sets by string form, in this order: DiagnosisType,
        // HcwItemAction, DiagnosisStatusValueType, DiagnosisStatusRiskType, and then carry a
        // non-negative diagnosisDate.
        for (diagnosisStatusItem in diagnosisStatusList) {
            if (DiagnosisType.values()
                    .none { diagnosisStatusItem.type.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisType::class.java.simpleName
                )
            if (HcwItemAction.values()
                    .none { diagnosisStatusItem.action.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    HcwItemAction::class.java.simpleName
                )
            if (DiagnosisStatusValueType.values()
                    .none { diagnosisStatusItem.status.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisStatusValueType::class.java.simpleName
                )
            if (DiagnosisStatusRiskType.values()
                    .none { diagnosisStatusItem.risk.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisStatusRiskType::class.java.simpleName
                )
            // A diagnosisDate of 0 passes; only negative values are reported.
            if (diagnosisStatusItem.diagnosisDate < 0) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "Diagnosis Date"
            )
        }
        return true
    }

    /**
     * A null plan is valid. A present plan passes only when its follow-ups, prescriptions and
     * investigations all pass, checked in that order.
     */
    fun verifyTreatmentPlan(
        eventType: PatientMgmtEventType,
        treatmentPlanItem: TreatmentPlanItem?
    ): Boolean {
        if (treatmentPlanItem == null) return true
        if (verifyScheduleObjectList(
                eventType, treatmentPlanItem.followupList
            ) && verifyPrescriptionList(
                eventType, treatmentPlanItem.prescriptionList
            ) &&
            verifyPrescribedTestsList(
                eventType, treatmentPlanItem.investigationList
            )
        ) return true
        return false
    }

    fun verifyScheduleObjectList(
        eventType: PatientMgmtEventType,
        scheduleObjectList: List<ScheduleItem>?
    ): Boolean {
        if (scheduleObjectList.isNullOrEmpty()) return true
        // Each schedule item is checked for type against ScheduleItemType, then subType against
        // DiagnosisType, the same enum used for diagnoses, then frequency and action.
        for (scheduleObject in scheduleObjectList) {
            if (ScheduleItemType.values()
                    .none { scheduleObject.type.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    ScheduleItemType::class.java.simpleName
                )
            if (DiagnosisType.values()
                    .none { scheduleObject.subType.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisType::class.java.simpleName
                )
            // frequency is looked up in FrequencyType, which is a different enum from the
            // PrescriptionItemFrequency used for prescriptions.
            if (FrequencyType.values()
                    .none { scheduleObject.frequency.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    FrequencyType::class.java.simpleName
                )
            if (HcwItemAction.values()
                    .none { scheduleObject.action.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    HcwItemAction::class.java.simpleName
                )
        }
        return true
    }

    /**
     * Investigation items need a non-empty name and an action matching an HcwItemAction constant.
     */
    fun verifyPrescribedTestsList(
        eventType: PatientMgmtEventType,
        prescribedTestsList: List<InvestigationItem>?
    ): Boolean {
        if (prescribedTestsList.isNullOrEmpty()) return true
        for (prescribedTests in prescribedTestsList) {
            if (prescribedTests.name.isEmpty())
                return ExceptionManager.throwIsRequiredException(
                    eventType.toString(),
                    "name"
                )
            // action is compared as it stands, without toString, so it must already equal a
            // constant's string form exactly, case included.
            if (HcwItemAction.values().none { prescribedTests.action == it.toString() })
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    HcwItemAction::class.java.simpleName
                )
        }
        return true
    }

    fun verifyPrescriptionList(
        eventType: PatientMgmtEventType,
        prescriptionList: List<PrescriptionItem>?
    ): Boolean {
        if (prescriptionList.isNullOrEmpty()) return true
        // Checks run in a fixed order and stop at the first failure: drug id, name, formulation,
        // optional type, frequency, action, dosage value, dosage unit, then prescribed and
        // dispensed days.
        for (prescription in prescriptionList) {
            if (prescription.drugId.isEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "drug_id"
            )
            if (prescription.name.isEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "name"
            )
            // formulation must equal a PrescriptionFormulationType constant's string form exactly.
            if (PrescriptionFormulationType.values()
                    .none { prescription.formulation == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    PrescriptionFormulationType::class.java.simpleName
                )
            // type is optional: null or "" skips the DiagnosisType lookup, while any other string
            // must match a constant.
            if (!prescription.type.isNullOrEmpty() && DiagnosisType.values()
                    .none { prescription.type.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisType::class.java.simpleName
                )
            // frequency is compared directly against PrescriptionItemFrequency string forms, as
            // action is on the next check.
            if (PrescriptionItemFrequency.values()
                    .none { prescription.frequency == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    PrescriptionItemFrequency::class.java.simpleName
                )
            if (HcwItemAction.values()
                    .none { prescription.action == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    HcwItemAction::class.java.simpleName
                )
            // A null dosage is reported as invalid; the !! in the next check depends on this null
            // test running first.
            if (prescription.dosageValue == null) return ExceptionManager.throwInvalidException(
                eventType.toString(),
                "dosage_value"
            )
            // A zero dosage passes and a negative one fails.
            if (prescription.dosageValue!! < 0) return ExceptionManager.throwInvalidException(
                eventType.toString(),
                "dosage_value"
            )
            if (prescription.dosageUnit.isEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "dosage_unit"
            )
            // Elvis binds tighter than <, so this reads (prescribedDays ?: 0) < 0: a null count
            // becomes 0 and passes, and only a negative count such as -3 fails.
            if (prescription.prescribedDays ?: 0 < 0) return ExceptionManager.throwInvalidException(
                eventType.toString(),
                "prescribed_days"
            )
            // Same rule for dispensed days: null and zero pass, negatives fail.
            if (prescription.dispensedDays ?: 0 < 0) return ExceptionManager.throwInvalidException(
                eventType.toString(),
                "dispensed_days"
            )
        }
        return true
    }

    /**
     * Symptom groups need a type equal to a DiagnosisSymptomType string form; their list of
     * symptoms is optional.
     */
    fun verifyDiagnosisSymptomList(
        eventType: PatientMgmtEventType,
        diagnosisSymptomList: List<DiagnosisSymptomItem>?
    ): Boolean {
        if (diagnosisSymptomList.isNullOrEmpty()) return true
        for (diagnosisSymptom in diagnosisSymptomList) {
            if (DiagnosisSymptomType.values()
                    .none { diagnosisSymptom.type == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisSymptomType::class.java.simpleName
                )
            // When the symptoms list is present and non-empty, every entry must be a non-empty
            // string; the !! is covered by the isNullOrEmpty test just above.
            if (!diagnosisSymptom.symptomsList.isNullOrEmpty()) {
                for (symptom in diagnosisSymptom.symptomsList!!) {
                    if (symptom.isEmpty()) return ExceptionManager.throwIsRequiredException(
                        eventType.toString(),
                        "diagnosis symptom"
                    )
                }
            }
        }
        return true
    }

    fun verifyDiagnosisQuestionnaireList(
        eventType: PatientMgmtEventType,
        diagnosisQuestionnaireList: List<DiagnosisQuestionnaireObject>?
    ): Boolean {
        if (diagnosisQuestionnaireList.isNullOrEmpty()) return true
        for (diagnosisQuestionnaire in diagnosisQuestionnaireList) {
            // Questionnaires are matched by string form on type, subType and category, then need
            // at least one question; finally each outcome's type must match
            // DiagnosisQuestionnaireOutcomeType.
            if (DiagnosisType.values()
                    .none { diagnosisQuestionnaire.type.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisType::class.java.simpleName
                )
            if (DiagnosisSubType.values()
                    .none { diagnosisQuestionnaire.subType.toString() == it.toString() })
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisSubType::class.java.simpleName
                )
            if (DiagnosisQuestionnaireCategory.values()
                    .none { diagnosisQuestionnaire.category.toString() == it.toString() })
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    DiagnosisQuestionnaireCategory::class.java.simpleName
                )
            // An empty question list goes to throwEnumException with the label "Questions List".
            if (diagnosisQuestionnaire.questionList.isEmpty()) return ExceptionManager.throwEnumException(
                eventType.toString(),
                "Questions List"
            )
            for (question in diagnosisQuestionnaire.questionList) {
                if (QuestionType.values()
                        .none { question.type.toString() == it.toString() }
                )
                    ExceptionManager.throwEnumException(
                        eventType.toString(),
                        "diagnosis questionnaire question type"
                    )
                else if (question.question.isEmpty()) ExceptionManager.throwIsRequiredException(
                    eventType.toString(),
                    "diagnosis questionnaire question text"
                )
                else if (question.reply.isEmpty()) ExceptionManager.throwIsRequiredException(
                    eventType.toString(),
                    "diagnosis questionnaire question reply"
                )
                else if (question.fullScore != null && question.score != null && question.fullScore!! < question.score!!) ExceptionManager.throwIsRequiredException(
                    eventType.toString(),
                    "diagnosis questionnaire full score cannot be less than the score value"
                )
            }
            // An empty outcome list passes, since the loop body never runs.
            for (diagnosisQuestionnaireOutcome in diagnosisQuestionnaire.outcomeList) {
                if (DiagnosisQuestionnaireOutcomeType.values()
                        .none { diagnosisQuestionnaireOutcome.type.toString() == it.toString() })
                    return ExceptionManager.throwEnumException(
                        eventType.toString(),
                        DiagnosisQuestionnaireOutcomeType::class.java.simpleName
                    )
            }
        }
        return true
    }

    fun verifyCounselingPlanList(
        eventType: PatientMgmtEventType,
        counselingPlanList: List<CounselingPlanItem>?
    ): Boolean {
        if (counselingPlanList.isNullOrEmpty()) return true
        // Counseling items need a non-empty name and an action whose string form matches an
        // HcwItemAction constant.
        for (counselingPlan in counselingPlanList) {
            if (counselingPlan.name.isEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "name"
            )
            if (HcwItemAction.values().none { it.toString() == counselingPlan.action.toString() })
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    HcwItemAction::class.java.simpleName
                )
        }
        return true
    }

    fun verifyImmunizationList(
        eventType: PatientMgmtEventType,
        immunizationList: List<ImmunizationItem>?
    ): Boolean {
        if (immunizationList.isNullOrEmpty()) return true
        for (immunization in immunizationList) {
            // The id is tested before dose; a dose of 0 passes, and a negative dose is reported
            // through throwIsRequiredException.
            if (immunization.id.isEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "id"
            ) else if (immunization.dose < 0) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "dose"
            )
            // An empty action is reported as missing before the enum lookup, so "" gets the
            // "action" label, not the HcwItemAction one; each else-if runs only when the branch
            // before it passed.
            if (immunization.type.isEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "type"
            ) else if (immunization.action.isEmpty()) return ExceptionManager.throwIsRequiredException(
                eventType.toString(),
                "action"
            ) else if (HcwItemAction.values()
                    .none { immunization.action == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    eventType.toString(),
                    HcwItemAction::class.java.simpleName
                )
        }
        return true
    }

    /**
     * The type list must be non-empty; errors here are labelled as Appointment events, not with a
     * caller-supplied event type.
     */
    fun verifyAppointmentTypeList(
        typeList: List<ScheduleItemType>
    ): Boolean {
        if (typeList.isEmpty()) return ExceptionManager.throwIsRequiredException(
            PatientMgmtEventType.Appointment.toString(),
            "itemList"
        )
        // Each element's string form is looked up among the ScheduleItemType constants.
        for (item in typeList) {
            if (ScheduleItemType.values()
                    .none { item.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    PatientMgmtEventType.Appointment.toString(),
                    ScheduleItemType::class.java.simpleName
                )
        }
        return true
    }

    /**
     * Same pattern as the type list, for DiagnosisType subtypes; an empty list is reported under
     * "subTypeList".
     */
    fun verifyAppointmentSubTypeList(
        subTypeList: List<DiagnosisType>
    ): Boolean {
        if (subTypeList.isEmpty()) return ExceptionManager.throwIsRequiredException(
            PatientMgmtEventType.Appointment.toString(),
            "subTypeList"
        )
        for (item in subTypeList) {
            if (DiagnosisType.values()
                    .none { item.toString() == it.toString() }
            )
                return ExceptionManager.throwEnumException(
                    PatientMgmtEventType.Appointment.toString(),
                    DiagnosisType::class.java.simpleName
                )
        }
        return true
    }

    fun verifyAppointmentUpdateItem(
        updateItem: AppointmentUpdateItem?
    ): Boolean {
        // A missing update item is valid. Otherwise this if/else-if chain reports only the first
        // failure among appointment id, reason and a negative previous time; a prevTime of 0
        // passes.
        if (updateItem == null) return true else if (updateItem.appointmentId.isEmpty())
            return ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Appointment.toString(),
                "Update Appointment Id"
            )
        else if (updateItem.reason.isEmpty())
            return ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Appointment.toString(),
                "Appointment update reason"
            )
        else if (updateItem.prevTime < 0)
            return ExceptionManager.throwInvalidException(
                PatientMgmtEventType.Appointment.toString(),
                "Update Appointment previous time"
            )
        return true
    }

    fun verifyAppointmentMissedItem(
        missedItem: AppointmentMissedItem?
    ): Boolean {
        // A missing record is valid; otherwise appointmentId must be non-empty before any later
        // field is looked at.
        if (missedItem == null) return true else if (missedItem.appointmentId.isEmpty())
            return ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Appointment.toString(),
                "Appointment/followup missed Id"
            )
        // The follow-up type is matched by string form; the else-if branches after it run only
        // when that lookup succeeds, so a negative followUptime is reported only for an item whose
        // type is valid.
        if (AppointmentFollowupType.values()
                .none { missedItem.appointmentFollowUpType.toString() == it.toString() }
        )
            return ExceptionManager.throwEnumException(
                PatientMgmtEventType.Appointment.toString(),
                AppointmentFollowupType::class
                    .java.simpleName
            )
        else if (missedItem.followUptime < 0)
            return ExceptionManager.throwInvalidException(
                PatientMgmtEventType.Appointment.toString(),
                "Appointment Followup Time"
            )
        else if (missedItem.response.isEmpty())
            // An empty response goes to throwInvalidException, like the negative follow-up time
            // above.
            return ExceptionManager.throwInvalidException(
                PatientMgmtEventType.Appointment.toString(),
                "Appointment Followup Response"
            )
        return true
    }
}
