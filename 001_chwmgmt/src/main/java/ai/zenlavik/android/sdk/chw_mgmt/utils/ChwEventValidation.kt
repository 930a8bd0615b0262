/*
 * Checks the item lists carried by CHW management events, with one function for each kind of item.
 * Each function walks its list in order and tests each item's fields: string codes must equal the
 * name of a constant in the matching enum, required values must be non-null and non-empty, and
 * some numbers must not be negative. At the first failing check it passes eventType.name and a
 * field label to ExceptionManager and returns that call's result; if every item passes it returns
 * true. The functions keep no state and never call one another, so they can run in any order, and
 * an empty list always passes.
 */
package ai.zenlavik.android.sdk.chw_mgmt.utils

import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.CounselingPlanItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisQuestionItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisQuestionnaireObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisSymptomItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.InvestigationItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.MedicalReviewSummaryObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PatientStatusItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PregnancyDetailObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PrescriptionItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.TreatmentPlanItem
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.DiagnosisQuestionnaireType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.DiagnosisSymptomType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.DiagnosisType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ItemAction
import ai.zenlavik.android.sdk.chw_mgmt.event_types.PatientStatusValueType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.PregnancyDetailItemType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.PrescriptionItemFrequency
import ai.zenlavik.android.sdk.chw_mgmt.event_types.PrescriptionItemType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.QuestionType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ReviewSummaryItem
import ai.zenlavik.android.sdk.chw_mgmt.event_types.TreatmentFrequency
import ai.zenlavik.android.sdk.chw_mgmt.event_types.TreatmentType
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

/**
 * A singleton with no fields; each function's result depends only on its arguments and the enum
 * constants it compares against.
 */
object ChwEventValidation {

    /**
     * @param eventType eventType
     * @param diagnosisObjectList [DiagnosisItem]
     * @return [Boolean]
     */
    fun verifyDiagnosisObjectList(
        eventType: ChwMgmtEventType,
        diagnosisObjectList: ArrayList<DiagnosisItem>,
        diagnosisType: String
    ): Boolean {
        // forEach is inline, so each return inside the lambda leaves verifyDiagnosisObjectList
        // itself, not just the current item. No item after the first failure is checked.
        diagnosisObjectList.forEach { diagnosisItem ->

            if (DiagnosisType.values().none { it.name == diagnosisItem.type }) {
                // The type must equal a DiagnosisType constant name exactly, case included, so a
                // spelling that differs only in letter case still fails here.
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    DiagnosisType::class.java.simpleName
                )
            } else if (diagnosisItem.value == null) {
                // diagnosisType is used only to build the field label, so a caller passing "X"
                // sees "X value" and "X unit" in the messages.
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "$diagnosisType value"
                )
            } else if (diagnosisItem.value is String) {
                // Only string values get the emptiness test; numeric values pass whatever they
                // hold, including 0 or a negative number.
                val stringValue: String = diagnosisItem.value as String
                if (stringValue.isEmpty()) return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "$diagnosisType value"
                )
            }
            // This check sits outside the if/else chain, so it runs for every item whose type and
            // value passed, whatever kind of value it holds.
            if (diagnosisItem.unit.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "$diagnosisType unit"
                )
            }
        }
        // Reached only when the list is empty or all items passed every check.
        return true
    }

    fun verifyDiagnosisSymptomList(
        eventType: ChwMgmtEventType,
        diagnosisSymptomList: ArrayList<DiagnosisSymptomItem>
    ): Boolean {
        // Items are checked in list order and the loop stops at the first failing one.
        diagnosisSymptomList.forEach { diagnosisSymptomItem ->

            if (DiagnosisSymptomType.values().none { it.name == diagnosisSymptomItem.type }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    DiagnosisSymptomType::class.java.simpleName
                )
            } else if (diagnosisSymptomItem.symptoms.isNotEmpty()) {
                // An empty symptoms list passes; only entries inside a non-empty list are tested.
                // The test is isEmpty, so an entry made only of spaces counts as present.
                diagnosisSymptomItem.symptoms.forEach { symptom ->
                    if (symptom.isEmpty())
                        return ExceptionManager.throwIsRequiredException(
                            eventType.name,
                            "diagnosis symptom"
                        )
                }

            }
        }
        return true
    }

    fun verifyDiagnosisQuestionnaireList(
        eventType: ChwMgmtEventType,
        diagnosisQuestionnaireList: ArrayList<DiagnosisQuestionnaireObject>
    ): Boolean {
        // Each questionnaire needs a known DiagnosisQuestionnaireType and at least one question,
        // and each question needs a known QuestionType plus non-empty question text and reply.
        diagnosisQuestionnaireList.forEach { questionnaire ->

            if (DiagnosisQuestionnaireType.values()
                    .none { it.name == questionnaire.type }
            ) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    DiagnosisQuestionnaireType::class.java.simpleName
                )
            } else if (questionnaire.questions.isEmpty()) {
                // An empty questions list fails here, unlike the symptom check, where an empty
                // list passes.
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "diagnosis questionnaire questions"
                )
            } else if (questionnaire.questions.isNotEmpty()) {
                // Questions are checked in order, and the first bad one ends the whole function,
                // so later questionnaires are left unchecked.
                questionnaire.questions.forEach { questionItem ->
                    if (QuestionType.values().none { it.name == questionItem.type }) {
                        return ExceptionManager.throwEnumException(
                            eventType.name,
                            "diagnosis questionnaire question type"
                        )
                    } else if (questionItem.question.isEmpty()) {
                        return ExceptionManager.throwIsRequiredException(
                            eventType.name,
                            "diagnosis questionnaire question text"
                        )
                    } else if (questionItem.reply.isEmpty()) {
                        return ExceptionManager.throwIsRequiredException(
                            eventType.name,
                            "diagnosis questionnaire question reply"
                        )
                    }
                }
            }
        }

        return true
    }

    fun verifyDiagnosisQuestionList(
        eventType: ChwMgmtEventType,
        diagnosisQuestionnaireList: ArrayList<DiagnosisQuestionItem>
    ): Boolean {
        // Applies the same per-question rules as verifyDiagnosisQuestionnaireList, but to a flat
        // list with no questionnaire wrapper; its messages use lifestyle assessment labels.
        diagnosisQuestionnaireList.forEach { questionItem ->

            if (QuestionType.values().none { it.name == questionItem.type }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    "lifestyle assessment list question type"
                )
            } else if (questionItem.question.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "lifestyle assessment list question text"
                )
            } else if (questionItem.reply.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "lifestyle assessment list  question reply"
                )
            }
        }
        return true
    }

    fun verifyPregnancyObject(
        eventType: ChwMgmtEventType,
        pregnancyDetails: PregnancyDetailObject?
    ): Boolean {
        // A null pregnancyDetails passes, as does one whose list is empty, so the details are
        // optional for every event type.
        if (pregnancyDetails != null) {
            if (pregnancyDetails.pregnancy_details_list.isNotEmpty()) {
                pregnancyDetails.pregnancy_details_list.forEach { pregnancyDetailItem ->
                    if (PregnancyDetailItemType.values().none { it.name == pregnancyDetailItem.type }) {
                        return ExceptionManager.throwEnumException(
                            eventType.name,
                            "pregnancy detail item type"
                        )
                    } else if (pregnancyDetailItem.value == null) {
                        return ExceptionManager.throwIsRequiredException(
                            eventType.name,
                            "pregnancy detail item value"
                        )
                    } else if (pregnancyDetailItem.value is String) {
                        // As in verifyDiagnosisObjectList, only String values are tested for
                        // emptiness; values of other kinds pass as they are.
                        val stringValue: String = pregnancyDetailItem.value as String
                        if (stringValue.isEmpty()) return ExceptionManager.throwIsRequiredException(
                            eventType.name,
                            "pregnancy detail item value"
                        )
                    }
                    // Runs after the value chain for each item. Only null fails; any date value
                    // that is present is accepted.
                    if (pregnancyDetailItem.observation_date == null) {
                        return ExceptionManager.throwIsRequiredException(
                            eventType.name,
                            "pregnancy detail item observation date"
                        )
                    }
                }
            }
        }
        return true
    }

    fun verifyPatientStatusList(
        eventType: ChwMgmtEventType,
        patientStatusList: ArrayList<PatientStatusItem>
    ): Boolean {
        // Each item passes three checks in order: type, then value, then is_confirmed.
        patientStatusList.forEach { patientStatusItem ->

            if (DiagnosisSymptomType.values().none { it.name == patientStatusItem.type }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    DiagnosisSymptomType::class.java.simpleName
                )
            } else if (PatientStatusValueType.values()
                    .none { it.name == patientStatusItem.value }
            ) {
                // value here is an enum-name string, not free text, and it must equal a
                // PatientStatusValueType constant exactly.
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    PatientStatusValueType::class.java.simpleName
                )
            } else if (patientStatusItem.is_confirmed == null) {
                // is_confirmed only has to be non-null; false is an accepted answer.
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "PatientStatusItem.is_confirmed"
                )
            }
        }
        return true
    }

    fun verifyTreatmentPlanList(
        eventType: ChwMgmtEventType,
        treatmentPlanList: ArrayList<TreatmentPlanItem>
    ): Boolean {
        // The order is type, frequency, action, value, then is_approved, and the first failure
        // decides which message is reported.
        treatmentPlanList.forEach { treatmentPlanItem ->

            if (TreatmentType.values().none { it.name == treatmentPlanItem.type }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    TreatmentType::class.java.simpleName
                )
            } else if (TreatmentFrequency.values()
                    .none { it.name == treatmentPlanItem.frequency }
            ) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    TreatmentFrequency::class.java.simpleName
                )
            } else if (ItemAction.values().none { it.name == treatmentPlanItem.action }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    ItemAction::class.java.simpleName
                )
            } else if (treatmentPlanItem.value == 0) {
                // Only exactly 0 counts as missing, so a negative value passes. For example, value
                // -2 passes, while value 0 fails with the label "value".
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "value"
                )
            } else if (treatmentPlanItem.is_approved == null) {
                // is_approved must be set; false is a valid answer.
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "is_approved"
                )
            }
        }
        return true
    }

    fun verifyReviewSummaryList(
        eventType: ChwMgmtEventType,
        reviewSummaryList: ArrayList<MedicalReviewSummaryObject>
    ): Boolean {
        reviewSummaryList.forEach { summaryItem ->

            if (ReviewSummaryItem.values().none { it.name == summaryItem.type }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    ReviewSummaryItem::class.java.simpleName
                )
            } else if (summaryItem.value.isEmpty()) {
                // summaryItem.type has already been matched against ReviewSummaryItem above, so
                // the label is always a known constant name followed by " values".
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "${summaryItem.type} values"
                )
            }
        }
        return true
    }

    fun verifyInvestigationPrescribedTestsList(
        eventType: ChwMgmtEventType,
        prescribedTestsList: ArrayList<InvestigationItem>
    ): Boolean {
        // Each test needs a non-empty name and an action that names an ItemAction constant. The
        // name is checked first, so a test with both faults reports the name.
        prescribedTestsList.forEach { investigationItem ->

            if (investigationItem.name.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "name"
                )
            } else if (ItemAction.values().none { it.name == investigationItem.action }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    ItemAction::class.java.simpleName
                )
            }
        }
        return true
    }

    fun verifyCounselingPlanList(
        eventType: ChwMgmtEventType,
        CounselingPlanList: ArrayList<CounselingPlanItem>
    ): Boolean {
        // Follows the same two rules as prescribed tests: a non-empty name first, then a known
        // ItemAction.
        CounselingPlanList.forEach { counselingPlanItem ->

            if (counselingPlanItem.name.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "name"
                )
            } else if (ItemAction.values().none { it.name == counselingPlanItem.action }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    ItemAction::class.java.simpleName
                )
            }
        }
        return true
    }

    fun verifyPrescriptionList(
        eventType: ChwMgmtEventType,
        prescriptionList: ArrayList<PrescriptionItem>
    ): Boolean {
        // The checks run in a fixed order: drug_id, name, type, frequency, action and
        // dosage_value, then dosage_unit and the three day and date fields.
        prescriptionList.forEach { prescriptionItem ->
            if (prescriptionItem.drug_id.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "drug_id"
                )
            } else if (prescriptionItem.name.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "name"
                )
            } else if (PrescriptionItemType.values().none { it.name == prescriptionItem.type }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    PrescriptionItemType::class.java.simpleName
                )
            } else if (PrescriptionItemFrequency.values()
                    .none { it.name == prescriptionItem.frequency }
            ) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    PrescriptionItemFrequency::class.java.simpleName
                )
            } else if (ItemAction.values().none { it.name == prescriptionItem.action }) {
                return ExceptionManager.throwEnumException(
                    eventType.name,
                    ItemAction::class.java.simpleName
                )
            } else if (prescriptionItem.dosage_value == null) {
                // A missing dosage is reported through throwInvalidException, not
                // throwIsRequiredException as other missing fields are.
                return ExceptionManager.throwInvalidException(
                    eventType.name,
                    "dosage_value"
                )
            } else if (prescriptionItem.dosage_value is String) {
                // Only the empty string fails; any other text passes, even text that is not a
                // number.
                val stringValue: String? = prescriptionItem.dosage_value as String?
                if (stringValue == "") return ExceptionManager.throwInvalidException(
                    eventType.name,
                    "dosage_value"
                )
            } else if (prescriptionItem.dosage_value is Float) {
                // Numeric dosages must be non-negative: -0.5 as a Float or Double and -1 as an Int
                // fail, while 0 passes. Other kinds of value, such as a Long, match no branch and
                // are accepted unchecked.
                val floatValue = prescriptionItem.dosage_value as Float
                if (floatValue < 0F) return ExceptionManager.throwInvalidException(
                    eventType.name,
                    "dosage_value"
                )
            } else if (prescriptionItem.dosage_value is Double) {
                val doubleValue = prescriptionItem.dosage_value as Double
                if (doubleValue < 0.0) return ExceptionManager.throwInvalidException(
                    eventType.name,
                    "dosage_value"
                )
            } else if (prescriptionItem.dosage_value is Int) {
                val intValue = prescriptionItem.dosage_value as Int
                if (intValue < 0) return ExceptionManager.throwInvalidException(
                    eventType.name,
                    "dosage_value"
                )
            }
            // This check sits outside the dosage chain, so it runs for every item whose dosage
            // passed.
            if (prescriptionItem.dosage_unit.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    eventType.name,
                    "dosage_unit"
                )
            } else if (prescriptionItem.prescribed_days < 0) {
                // Zero is allowed for both day counts; only values below 0 fail.
                return ExceptionManager.throwInvalidException(
                    eventType.name,
                    "prescribed_days"
                )
            } else if (prescriptionItem.dispensed_days < 0) {
                return ExceptionManager.throwInvalidException(
                    eventType.name,
                    "dispensed_days"
                )
            } else if (prescriptionItem.prescription_date < 0) {
                // prescription_date is compared as a number, so only negative values fail and 0
                // passes.
                return ExceptionManager.throwInvalidException(
                    eventType.name,
                    "prescription_date"
                )
            }
        }
        // Returns true only when the list is empty or every prescription passed every check.
        return true
    }
}
