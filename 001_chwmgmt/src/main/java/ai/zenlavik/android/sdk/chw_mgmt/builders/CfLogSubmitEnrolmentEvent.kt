/*
 * Gathers one patient's enrolment data through chained setters and sends it as a submit_enrolment
 * event. Each setter stores a value or changes one of the builder's lists, and returns the same
 * Builder so calls can be chained. Overloads that take a String parse JSON with Gson into the same
 * item types as the typed overloads. build() checks the required fields in a fixed order, then
 * runs the ChwEventValidation checks. Only if every check passes does it wrap the state in a
 * SubmitEnrolmentEventObject and pass it to CFSetup().track under ChwConstants.contentBlockName.
 */
package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.SubmitEnrolmentEventObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisQuestionnaireObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PatientStatusItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PregnancyDetailObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.TreatmentPlanItem
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ItemAction
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwEventValidation
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import com.google.gson.Gson

/**
 * Outer class with no state of its own; all state and behaviour live in the nested Builder.
 */
class CfLogSubmitEnrolmentEvent {

    /**
     * Being a data class, Builder also gets equals, hashCode and copy over these constructor
     * properties. A copy() shares the same list instances with the original, so changing a list
     * through one builder changes it in both. Every list starts empty, and update_immediately
     * starts from CoreConstants.updateImmediately.
     */
    data class Builder(
        internal var patient_id: String? = null,
        internal var site_id: String? = null,
        internal var action: String? = null,
        internal var diagnosis_vitals_list: ArrayList<DiagnosisItem> = arrayListOf(),
        internal var patient_status_list: ArrayList<PatientStatusItem> = arrayListOf(),
        internal var diagnosis_values_list: ArrayList<DiagnosisItem> = arrayListOf(),
        internal var diagnosis_result_list: ArrayList<DiagnosisItem> = arrayListOf(),
        internal var treatment_plan_list: ArrayList<TreatmentPlanItem> = arrayListOf(),
        internal var diagnosis_questionnaire_list: ArrayList<DiagnosisQuestionnaireObject> = arrayListOf(),
        internal var pregnancy_details: PregnancyDetailObject? = null,
        private var meta: Any? = null,
        private var update_immediately: Boolean = CoreConstants.updateImmediately
    ) {

        fun setPatientId(patient_id: String): Builder {
            this.patient_id = patient_id
            return this
        }

        fun setSiteId(site_id: String): Builder {
            this.site_id = site_id
            return this
        }

        /**
         * Matching is exact and case-sensitive against ItemAction constant names. When nothing
         * matches, ExceptionManager.throwEnumException is called and the stored action is left as
         * it was.
         */
        fun setAction(action: String): Builder {
            if (ItemAction.values().none { it.name == action }) {
                ExceptionManager.throwEnumException(
                    eventType = ChwMgmtEventType.submit_enrolment.name,
                    className = ItemAction::class.java.simpleName
                )
            } else {
                this.action = action
            }
            return this
        }

        /**
         * The typed overload needs no check, because it stores the enum constant's name, which
         * matches by construction.
         */
        fun setAction(action: ItemAction): Builder {
            this.action = action.name
            return this
        }

        fun addDiagnosisValueItem(diagnosis_value_item: DiagnosisItem): Builder {
            this.diagnosis_values_list.add(diagnosis_value_item)
            return this
        }

        /**
         * A null or empty string is ignored and the list is unchanged. Any other text is parsed by
         * Gson as a single DiagnosisItem object and appended, so malformed JSON surfaces as Gson's
         * parse exception.
         */
        fun addDiagnosisValueItem(diagnosis_value_item: String?): Builder {
            if (!diagnosis_value_item.isNullOrEmpty()) {
                this.diagnosis_values_list.add(
                    Gson().fromJson(
                        diagnosis_value_item,
                        DiagnosisItem::class.java
                    )
                )
            }
            return this
        }

        /**
         * Replaces the contents rather than the reference: the list is cleared, then the caller's
         * elements are copied in. Later changes to the caller's list therefore do not reach the
         * builder.
         */
        fun setDiagnosisValueList(diagnosis_values_list: ArrayList<DiagnosisItem>): Builder {
            this.diagnosis_values_list.clear()
            this.diagnosis_values_list.addAll(diagnosis_values_list)
            return this
        }

        /**
         * For null or empty input the existing values are kept, not cleared. Otherwise the string
         * must be a JSON array, which Gson reads into Array<DiagnosisItem>; the parsed items then
         * replace the current contents.
         */
        fun setDiagnosisValueList(diagnosis_values_list: String?): Builder {
            if (!diagnosis_values_list.isNullOrEmpty()) {
                this.diagnosis_values_list.clear()
                // Always true at this point, since the enclosing check already rules out empty
                // strings.
                if (diagnosis_values_list.isNotEmpty()) {
                    val itemsList: ArrayList<DiagnosisItem> =
                        ArrayList(
                            Gson().fromJson(
                                diagnosis_values_list,
                                Array<DiagnosisItem>::class.java
                            ).toList()
                        )
                    this.diagnosis_values_list.addAll(itemsList)
                }
            }
            return this
        }

        fun addDiagnosisResultItem(diagnosis_result_item: DiagnosisItem): Builder {
            this.diagnosis_result_list.add(diagnosis_result_item)
            return this
        }

        /**
         * Same pattern as addDiagnosisValueItem(String?): null or empty input is ignored, and
         * other text is parsed as one DiagnosisItem and appended to the result list.
         */
        fun addDiagnosisResultItem(diagnosis_result_item: String?): Builder {
            if (!diagnosis_result_item.isNullOrEmpty()) {
                this.diagnosis_result_list.add(
                    Gson().fromJson(
                        diagnosis_result_item,
                        DiagnosisItem::class.java
                    )
                )
            }
            return this
        }

        /**
         * Clears and copies, so the builder keeps its own list instance, which build() later
         * passes on.
         */
        fun setDiagnosisResultList(diagnosis_result_list: ArrayList<DiagnosisItem>): Builder {
            this.diagnosis_result_list.clear()
            this.diagnosis_result_list.addAll(diagnosis_result_list)
            return this
        }

        /**
         * Null or empty input keeps the current results. A JSON array string replaces them with
         * the parsed DiagnosisItem entries.
         */
        fun setDiagnosisResultList(diagnosis_result_list: String?): Builder {
            if (!diagnosis_result_list.isNullOrEmpty()) {
                this.diagnosis_result_list.clear()
                if (diagnosis_result_list.isNotEmpty()) {
                    val itemsList: ArrayList<DiagnosisItem> =
                        ArrayList(
                            Gson().fromJson(
                                diagnosis_result_list,
                                Array<DiagnosisItem>::class.java
                            ).toList()
                        )
                    this.diagnosis_result_list.addAll(itemsList)
                }
            }
            return this
        }

        fun addPatientStatusItem(patient_status_item: PatientStatusItem): Builder {
            this.patient_status_list.add(patient_status_item)
            return this
        }

        /**
         * Unlike the nullable-string adders, this overload has no empty check and adds whatever
         * Gson returns for the text.
         */
        fun addPatientStatusItem(patient_status_item: String): Builder {
            this.patient_status_list.add(
                Gson().fromJson(
                    patient_status_item,
                    PatientStatusItem::class.java
                )
            )
            return this
        }

        /**
         * The patient status list must be non-empty by the time build() runs. Passing an empty
         * list here makes build() stop at the patient_status_list requirement.
         */
        fun setPatientStatusList(patient_status_list: ArrayList<PatientStatusItem>): Builder {
            this.patient_status_list.clear()
            this.patient_status_list.addAll(patient_status_list)
            return this
        }

        /**
         * This String overload clears the list before checking the input. An empty string
         * therefore leaves it empty, which differs from the nullable overloads that keep the old
         * contents.
         */
        fun setPatientStatusList(patient_status_list: String): Builder {
            this.patient_status_list.clear()
            // Only a non-empty string is parsed, as a JSON array of PatientStatusItem.
            if (patient_status_list.isNotEmpty()) {
                val itemsList: ArrayList<PatientStatusItem> =
                    ArrayList(
                        Gson().fromJson(
                            patient_status_list,
                            Array<PatientStatusItem>::class.java
                        ).toList()
                    )
                this.patient_status_list.addAll(itemsList)
            }
            return this
        }

        fun addTreatmentPlanItem(treatment_plan_item: TreatmentPlanItem): Builder {
            this.treatment_plan_list.add(treatment_plan_item)
            return this
        }

        /**
         * Null or empty input is ignored. Other text is parsed as one TreatmentPlanItem and
         * appended.
         */
        fun addTreatmentPlanItem(treatment_plan_item: String?): Builder {
            if (!treatment_plan_item.isNullOrEmpty()) {
                this.treatment_plan_list.add(
                    Gson().fromJson(
                        treatment_plan_item,
                        TreatmentPlanItem::class.java
                    )
                )
            }
            return this
        }

        /**
         * Treatment plans are optional to build(). An empty list still goes to
         * verifyTreatmentPlanList, which then decides whether it is acceptable.
         */
        fun setTreatmentPlanList(treatment_plan_list: ArrayList<TreatmentPlanItem>): Builder {
            this.treatment_plan_list.clear()
            this.treatment_plan_list.addAll(treatment_plan_list)
            return this
        }

        /**
         * Null or empty input keeps the current plans. A JSON array string replaces them.
         */
        fun setTreatmentPlanList(treatment_plan_list: String?): Builder {
            if (!treatment_plan_list.isNullOrEmpty()) {
                this.treatment_plan_list.clear()
                if (treatment_plan_list.isNotEmpty()) {
                    val itemsList: ArrayList<TreatmentPlanItem> =
                        ArrayList(
                            Gson().fromJson(
                                treatment_plan_list,
                                Array<TreatmentPlanItem>::class.java
                            ).toList()
                        )
                    this.treatment_plan_list.addAll(itemsList)
                }
            }
            return this
        }

        /**
         * Vitals are required: build() reports diagnosis_vitals_list when this list is empty.
         */
        fun setDiagnosisVitalsList(vitals_list: ArrayList<DiagnosisItem>): Builder {
            this.diagnosis_vitals_list.clear()
            this.diagnosis_vitals_list.addAll(vitals_list)
            return this
        }

        /**
         * Clears first, so an empty string empties the vitals list, and the next build() stops at
         * the vitals requirement. A non-empty string is parsed as a JSON array of DiagnosisItem.
         */
        fun setDiagnosisVitalsList(vitals_list: String): Builder {
            this.diagnosis_vitals_list.clear()
            if (vitals_list.isNotEmpty()) {
                val itemsList: ArrayList<DiagnosisItem> =
                    ArrayList(
                        Gson().fromJson(
                            vitals_list,
                            Array<DiagnosisItem>::class.java
                        ).toList()
                    )
                this.diagnosis_vitals_list.addAll(itemsList)
            }
            return this
        }

        fun addDiagnosisVitalsItem(vitals_item: DiagnosisItem): Builder {
            this.diagnosis_vitals_list.add(vitals_item)
            return this
        }


        /**
         * Parses the text as a single DiagnosisItem and appends it, with no null or empty guard.
         */
        fun addDiagnosisVitalsItem(vitals_item: String): Builder {
            this.diagnosis_vitals_list.add(Gson().fromJson(vitals_item, DiagnosisItem::class.java))
            return this
        }

        fun addDiagnosisQuestionnaireItem(diagnosis_questionnaire_item: DiagnosisQuestionnaireObject): Builder {
            this.diagnosis_questionnaire_list.add(diagnosis_questionnaire_item)
            return this
        }

        /**
         * Null or empty input is ignored. Other text is parsed as one DiagnosisQuestionnaireObject
         * and appended.
         */
        fun addDiagnosisQuestionnaireItem(diagnosis_questionnaire_item: String?): Builder {
            if (!diagnosis_questionnaire_item.isNullOrEmpty()) {
                this.diagnosis_questionnaire_list.add(
                    Gson().fromJson(
                        diagnosis_questionnaire_item,
                        DiagnosisQuestionnaireObject::class.java
                    )
                )
            }
            return this
        }

        /**
         * Clears and copies the caller's questionnaire entries into the builder's own list.
         */
        fun setDiagnosisQuestionnaireList(diagnosis_questionnaire_list: ArrayList<DiagnosisQuestionnaireObject>): Builder {
            this.diagnosis_questionnaire_list.clear()
            this.diagnosis_questionnaire_list.addAll(diagnosis_questionnaire_list)
            return this
        }

        /**
         * Null or empty input keeps the current questionnaire entries. A JSON array string
         * replaces them.
         */
        fun setDiagnosisQuestionnaireList(diagnosis_questionnaire_list: String?): Builder {
            if (!diagnosis_questionnaire_list.isNullOrEmpty()) {
                this.diagnosis_questionnaire_list.clear()
                if (diagnosis_questionnaire_list.isNotEmpty()) {
                    val itemsList = ArrayList(
                        Gson().fromJson(
                            diagnosis_questionnaire_list,
                            Array<DiagnosisQuestionnaireObject>::class.java
                        ).toList()
                    )
                    this.diagnosis_questionnaire_list.addAll(itemsList)
                }
            }
            return this
        }

        /**
         * Null or empty input leaves any earlier pregnancy details in place. There is no way
         * through this overload to reset them to null.
         */
        fun setPregnancyObject(pregnancy_details: String?): Builder {
            if (!pregnancy_details.isNullOrEmpty()) {
                this.pregnancy_details =
                    Gson().fromJson(pregnancy_details, PregnancyDetailObject::class.java)
            }
            return this
        }

        /**
         * Stores the object by reference. build() passes it to verifyPregnancyObject even while it
         * is still null.
         */
        fun setPregnancyObject(pregnancy_details: PregnancyDetailObject): Builder {
            this.pregnancy_details = pregnancy_details
            return this
        }

        /**
         * Passed unchanged into the event object's meta; build() does not check it.
         */
        fun setMeta(meta: Any?): Builder {
            this.meta = meta
            return this
        }

        /**
         * Overrides the default taken from CoreConstants.updateImmediately. build() forwards the
         * value to track as updateImmediately.
         */
        fun updateImmediately(update_immediately: Boolean): Builder {
            this.update_immediately = update_immediately
            return this
        }

        /**
         * The when runs only its first matching branch, so at most one missing-field report is
         * made per call. For example, with patient_id set but site_id null, only site_id is
         * reported, and the empty action or vitals are not reached. Tracking happens only in the
         * last branch.
         */
        fun build(): Builder {
            when {
                // isNullOrEmpty treats both null and an empty string as missing, for each of the
                // three string fields.
                patient_id.isNullOrEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        ChwMgmtEventType.submit_enrolment.name, "patient_id"
                    )
                }
                site_id.isNullOrEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        ChwMgmtEventType.submit_enrolment.name, "site_id"
                    )
                }
                action.isNullOrEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        ChwMgmtEventType.submit_enrolment.name, "action"
                    )
                }
                // Only vitals and patient status must be non-empty here. Values, results,
                // questionnaire and treatment plan lists may be empty, and pregnancy details may
                // be null, before reaching the verifiers.
                diagnosis_vitals_list.isEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        ChwMgmtEventType.submit_enrolment.name, "diagnosis_vitals_list"
                    )
                }
                patient_status_list.isEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        ChwMgmtEventType.submit_enrolment.name, "patient_status_list"
                    )
                }
                // The verifiers are joined with &&, so they run in this order and stop at the
                // first false. In that case no branch matches and nothing is tracked. For example,
                // if the result list fails, the vitals, questionnaire, pregnancy, patient status
                // and treatment plan checks are never run.
                ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_enrolment,
                    diagnosis_values_list,
                    diagnosisType = "diagnosis_value_item"
                ) && ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_enrolment,
                    diagnosis_result_list,
                    diagnosisType = "diagnosis_result_item"
                ) && ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_enrolment,
                    diagnosis_vitals_list,
                    diagnosisType = "diagnosis_vitals_item"
                ) && ChwEventValidation.verifyDiagnosisQuestionnaireList(
                    ChwMgmtEventType.submit_enrolment,
                    diagnosis_questionnaire_list
                ) && ChwEventValidation.verifyPregnancyObject(
                    ChwMgmtEventType.submit_enrolment,
                    pregnancy_details
                ) && ChwEventValidation.verifyPatientStatusList(
                    ChwMgmtEventType.submit_enrolment,
                    patient_status_list
                ) && ChwEventValidation.verifyTreatmentPlanList(
                    ChwMgmtEventType.submit_enrolment,
                    treatment_plan_list
                ) -> {
                    // The !! operators cannot fail here: the earlier branches catch a null
                    // patient_id, site_id or action, and this branch is only reached otherwise.
                    // The builder's own list instances are handed to the event object.
                    val submitEnrolmentEventObject = SubmitEnrolmentEventObject(
                        patient_id = patient_id!!,
                        site_id = site_id!!,
                        action = action!!,
                        vitals_list = diagnosis_vitals_list,
                        diagnosis_values_list = diagnosis_values_list,
                        diagnosis_results_list = diagnosis_result_list,
                        patient_status_list = patient_status_list,
                        diagnosis_questionnaire_list = diagnosis_questionnaire_list,
                        pregnancy_details = pregnancy_details,
                        treatment_plan_list = treatment_plan_list,
                        meta = meta
                    )
                    // A new CFSetup instance is created on each successful build. The event type
                    // name submit_enrolment is sent alongside the object.
                    CFSetup().track(
                        contentBlockName = ChwConstants.contentBlockName,
                        eventType = ChwMgmtEventType.submit_enrolment.name,
                        logObject = submitEnrolmentEventObject,
                        updateImmediately = update_immediately
                    )
                }
            }
            // Returns the builder whether or not anything was tracked. Calling build() again with
            // the same state tracks the same event again.
            return this
        }
    }
}
