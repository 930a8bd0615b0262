/*
 * Collects the fields of a submit-assessment event, checks them when build is called, and passes a
 * SubmitAssessmentEventObject to CFSetup().track under ChwConstants.contentBlockName. Every setter
 * has a typed overload and a string overload. String forms are either parsed from JSON with Gson
 * or matched against enum constant names. Each setter returns the same Builder, so calls chain in
 * any order, but build must come last because it reads the state built up so far. build checks
 * required fields in a fixed order, then runs the ChwEventValidation checks with short-circuiting
 * &&, and reaches track only when none of the required-field branches was taken and every check
 * returned true.
 */
package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.SubmitAssessmentEventObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisQuestionnaireObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisSymptomItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.MedicationAdherenceObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PregnancyDetailObject
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwSiteType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ScreeningType
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwEventValidation
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import com.google.gson.Gson

/**
 * The outer class has no members of its own and only scopes the nested Builder.
 */
class CfLogSubmitAssessmentEvent {
    /**
     * The Builder's state is its constructor parameters. category and type start as empty strings,
     * the lists start as fresh empty ArrayLists, and update_immediately starts from
     * CoreConstants.updateImmediately. Because this is a data class, copy() is shallow, so a
     * copied Builder shares these list instances with the original.
     */
    data class Builder(
        internal var patient_id: String? = null,
        internal var site_id: String? = null,
        internal var category: String? = "",
        internal var type: String? = "",
        internal var referred_for_assessment: Boolean? = null,
        internal var medication_adherence: MedicationAdherenceObject? = null,
        internal var diagnosis_vitals_list: ArrayList<DiagnosisItem> = ArrayList(),
        internal var diagnosis_questionnaire_list: ArrayList<DiagnosisQuestionnaireObject> = ArrayList(),
        internal var diagnosis_values_list: ArrayList<DiagnosisItem> = ArrayList(),
        internal var diagnosis_result_list: ArrayList<DiagnosisItem> = ArrayList(),
        internal var diagnosis_symptoms_list: ArrayList<DiagnosisSymptomItem> = ArrayList(),
        internal var pregnancy_details: PregnancyDetailObject? = null,
        private var meta: Any? = null,
        private var update_immediately: Boolean = CoreConstants.updateImmediately,
    ) {
        fun setPatientId(patient_id: String) = apply { this.patient_id = patient_id }

        fun setSiteId(site_id: String) = apply { this.site_id = site_id }

        /**
         * A null or empty category is ignored, which keeps the earlier value (default ""). A
         * non-empty value must exactly match a ChwSiteType constant name, and the match is
         * case-sensitive. If it does not match, throwEnumException is called with the event name
         * and the enum's simple name, and category is left unchanged.
         */
        fun setSiteCategory(category: String?) = apply {
            if (!category.isNullOrEmpty()) {
                if (ChwSiteType.values().none { it.name == category }) {
                    ExceptionManager.throwEnumException(
                        ChwMgmtEventType.submit_assessment.name,
                        ChwSiteType::class.java.simpleName,
                    )
                } else this.category = category
            }
        }

        /**
         * Stores the constant's name, so both overloads leave category in the same string form.
         */
        fun setSiteCategory(category: ChwSiteType) = apply { this.category = category.name }

        /**
         * Follows the same rules as setSiteCategory(String?), but checks against ScreeningType
         * constant names and assigns type.
         */
        fun setScreeningType(type: String?) = apply {
            if (!type.isNullOrEmpty()) {
                if (ScreeningType.values().none { it.name == type }) {
                    ExceptionManager.throwEnumException(
                        ChwMgmtEventType.submit_assessment.name,
                        ScreeningType::class.java.simpleName,
                    )
                } else this.type = type
            }
        }

        fun setScreeningType(type: ScreeningType) = apply { this.type = type.name }

        fun setMedicationAdherence(medication_adherence: MedicationAdherenceObject) =
            apply { this.medication_adherence = medication_adherence }

        /**
         * Parses a JSON object into MedicationAdherenceObject. Malformed JSON makes Gson throw. If
         * the result is null, build later replaces it with MedicationAdherenceObject("", "").
         */
        fun setMedicationAdherence(medication_adherence: String) = apply {
            this.medication_adherence =
                Gson().fromJson(
                    medication_adherence,
                    MedicationAdherenceObject::class.java,
                )
        }

        /**
         * Appends to the list without checking for duplicates, so adding the same item twice sends
         * it twice.
         */
        fun addDiagnosisValueItem(diagnosis_value_item: DiagnosisItem) =
            apply { this.diagnosis_values_list.add(diagnosis_value_item) }

        /**
         * Parses one JSON object into a DiagnosisItem and appends it. Nothing is validated here;
         * validation waits for build.
         */
        fun addDiagnosisValueItem(diagnosis_value_item: String) = apply {
            diagnosis_values_list.add(
                Gson().fromJson(diagnosis_value_item, DiagnosisItem::class.java),
            )
        }

        /**
         * Clears the list, then copies the caller's elements into the builder's own list. Later
         * changes to the caller's list therefore do not reach the builder, but the element objects
         * themselves are shared.
         */
        fun setDiagnosisValueList(diagnosis_values_list: ArrayList<DiagnosisItem>) = apply {
            this.diagnosis_values_list.clear()
            this.diagnosis_values_list.addAll(diagnosis_values_list)
        }

        /**
         * An empty string just clears the list. A non-empty string must be a JSON array of
         * DiagnosisItem. For example, "[{…},{…}]" gives two items that replace the old contents.
         * The list is cleared before parsing, so if Gson throws, the earlier items are already
         * gone.
         */
        fun setDiagnosisValueList(diagnosis_values_list: String) = apply {
            this.diagnosis_values_list.clear()
            if (diagnosis_values_list.isNotEmpty()) {
                val itemsList: ArrayList<DiagnosisItem> = arrayListOf<DiagnosisItem>().apply {
                    addAll(
                        mutableListOf(
                            *Gson().fromJson(diagnosis_values_list, Array<DiagnosisItem>::class.java),
                        ),
                    )
                }
                // The parsed array is spread into an intermediate list before being added to the
                // builder's list.
                this.diagnosis_values_list.addAll(itemsList)
            }
        }

        /**
         * Result items follow the same append rules as value items. build requires at least one of
         * them.
         */
        fun addDiagnosisResultItem(diagnosis_result_item: DiagnosisItem) =
            apply { this.diagnosis_result_list.add(diagnosis_result_item) }

        /**
         * Parses one JSON object into a DiagnosisItem and appends it to the result list.
         */
        fun addDiagnosisResultItem(diagnosis_result_item: String) = apply {
            diagnosis_result_list.add(
                Gson().fromJson(diagnosis_result_item, DiagnosisItem::class.java),
            )
        }

        /**
         * Replaces the result list contents with a copy of the caller's elements.
         */
        fun setDiagnosisResultList(diagnosis_result_list: ArrayList<DiagnosisItem>) = apply {
            this.diagnosis_result_list.clear()
            this.diagnosis_result_list.addAll(diagnosis_result_list)
        }

        /**
         * An empty string clears the result list. A non-empty string is parsed as a JSON array,
         * and the list is cleared before the parse is attempted.
         */
        fun setDiagnosisResultList(diagnosis_result_list: String) = apply {
            this.diagnosis_result_list.clear()
            if (diagnosis_result_list.isNotEmpty()) {
                val itemsList: ArrayList<DiagnosisItem> = arrayListOf<DiagnosisItem>().apply {
                    addAll(
                        mutableListOf(
                            *Gson().fromJson(diagnosis_result_list, Array<DiagnosisItem>::class.java),
                        ),
                    )
                }
                this.diagnosis_result_list.addAll(itemsList)
            }
        }

        /**
         * Symptoms are optional for build. An empty list goes straight to
         * verifyDiagnosisSymptomList.
         */
        fun addDiagnosisSymptomItem(diagnosis_symptom_item: DiagnosisSymptomItem) =
            apply { this.diagnosis_symptoms_list.add(diagnosis_symptom_item) }

        /**
         * Parses one JSON object into a DiagnosisSymptomItem and appends it.
         */
        fun addDiagnosisSymptomItem(diagnosis_symptom_item: String) = apply {
            diagnosis_symptoms_list.add(
                Gson().fromJson(diagnosis_symptom_item, DiagnosisSymptomItem::class.java),
            )
        }

        /**
         * Replaces the symptom list contents with a copy of the caller's elements.
         */
        fun setDiagnosisSymptomList(diagnosis_symptoms_list: ArrayList<DiagnosisSymptomItem>) = apply {
            this.diagnosis_symptoms_list.clear()
            this.diagnosis_symptoms_list.addAll(diagnosis_symptoms_list)
        }

        /**
         * An empty string leaves the symptom list empty. A non-empty string must be a JSON array
         * of DiagnosisSymptomItem.
         */
        fun setDiagnosisSymptomList(diagnosis_symptoms_list: String) = apply {
            this.diagnosis_symptoms_list.clear()
            if (diagnosis_symptoms_list.isNotEmpty()) {
                val itemsList: ArrayList<DiagnosisSymptomItem> =
                    arrayListOf<DiagnosisSymptomItem>().apply {
                        addAll(
                            mutableListOf(
                                *Gson().fromJson(
                                    diagnosis_symptoms_list,
                                    Array<DiagnosisSymptomItem>::class.java,
                                ),
                            ),
                        )
                    }
                this.diagnosis_symptoms_list.addAll(itemsList)
            }
        }

        /**
         * Vitals use the same DiagnosisItem type as values and results. build requires at least
         * one vitals item.
         */
        fun setDiagnosisVitalsList(vitals_list: ArrayList<DiagnosisItem>) = apply {
            this.diagnosis_vitals_list.clear()
            this.diagnosis_vitals_list.addAll(vitals_list)
        }

        /**
         * An empty string clears the vitals list. A non-empty string is parsed as a JSON array,
         * and clearing happens first.
         */
        fun setDiagnosisVitalsList(vitals_list: String) = apply {
            this.diagnosis_vitals_list.clear()
            if (vitals_list.isNotEmpty()) {
                val itemsList: ArrayList<DiagnosisItem> = arrayListOf<DiagnosisItem>().apply {
                    addAll(
                        mutableListOf(
                            *Gson().fromJson(vitals_list, Array<DiagnosisItem>::class.java),
                        ),
                    )
                }
                this.diagnosis_vitals_list.addAll(itemsList)
            }
        }

        /**
         * Appends a vitals item without checking for duplicates.
         */
        fun addDiagnosisVitalsItem(vitals_item: DiagnosisItem) =
            apply { this.diagnosis_vitals_list.add(vitals_item) }

        /**
         * Parses one JSON object into a DiagnosisItem and appends it to the vitals list.
         */
        fun addDiagnosisVitalsItem(vitals_item: String) = apply {
            diagnosis_vitals_list.add(
                Gson().fromJson(vitals_item, DiagnosisItem::class.java),
            )
        }

        /**
         * Questionnaire items are optional for build but go through
         * verifyDiagnosisQuestionnaireList.
         */
        fun addDiagnosisQuestionnaireItem(diagnosis_questionnaire_item: DiagnosisQuestionnaireObject) =
            apply { this.diagnosis_questionnaire_list.add(diagnosis_questionnaire_item) }

        /**
         * A null or empty string is ignored, unlike the other single-item string adders, which
         * pass any string straight to Gson.
         */
        fun addDiagnosisQuestionnaireItem(diagnosis_questionnaire_item: String?) = apply {
            if (!diagnosis_questionnaire_item.isNullOrEmpty()) {
                diagnosis_questionnaire_list.add(
                    Gson().fromJson(
                        diagnosis_questionnaire_item,
                        DiagnosisQuestionnaireObject::class.java,
                    ),
                )
            }
        }

        /**
         * Replaces the questionnaire list contents with a copy of the caller's elements.
         */
        fun setDiagnosisQuestionnaireList(diagnosis_questionnaire_list: ArrayList<DiagnosisQuestionnaireObject>) =
            apply {
                this.diagnosis_questionnaire_list.clear()
                this.diagnosis_questionnaire_list.addAll(diagnosis_questionnaire_list)
            }

        /**
         * A null or empty string leaves the current questionnaire list unchanged instead of
         * clearing it. This differs from the other string list setters, where an empty string
         * empties the list.
         */
        fun setDiagnosisQuestionnaireList(diagnosis_questionnaire_list: String?) = apply {
            if (!diagnosis_questionnaire_list.isNullOrEmpty()) {
                this.diagnosis_questionnaire_list.clear()
                if (diagnosis_questionnaire_list.isNotEmpty()) {
                    val itemsList: ArrayList<DiagnosisQuestionnaireObject> =
                        arrayListOf<DiagnosisQuestionnaireObject>().apply {
                            addAll(
                                mutableListOf(
                                    *Gson().fromJson(
                                        diagnosis_questionnaire_list,
                                        Array<DiagnosisQuestionnaireObject>::class.java,
                                    ),
                                ),
                            )
                        }
                    this.diagnosis_questionnaire_list.addAll(itemsList)
                }
            }
        }

        /**
         * A null or empty string keeps the earlier pregnancy_details, which may still be null.
         * verifyPregnancyObject receives whatever value is there at build time.
         */
        fun setPregnancyObject(pregnancy_details: String?) = apply {
            if (!pregnancy_details.isNullOrEmpty()) {
                this.pregnancy_details =
                    Gson().fromJson(pregnancy_details, PregnancyDetailObject::class.java)
            }
        }

        /**
         * Sets the pregnancy details directly. build passes them to verifyPregnancyObject.
         */
        fun setPregnancyObject(pregnancy_details: PregnancyDetailObject) =
            apply { this.pregnancy_details = pregnancy_details }

        /**
         * referred_for_assessment has no default. build reports it as required until this has been
         * called with true or false.
         */
        fun isReferredForAssessment(referred_for_assessment: Boolean) =
            apply { this.referred_for_assessment = referred_for_assessment }

        /**
         * meta is not checked and is passed unchanged into the event object.
         */
        fun setMeta(meta: Any?) = apply { this.meta = meta }

        /**
         * Overrides the CoreConstants default. The value is forwarded to track as
         * updateImmediately.
         */
        fun updateImmediately(update_immediately: Boolean) =
            apply { this.update_immediately = update_immediately }

        /**
         * Returns this Builder, not the event object. Required checks run in this order:
         * patient_id, site_id, referred_for_assessment, values, results, vitals. Only the first
         * failure reaches throwIsRequiredException, and nothing is tracked on that path. category,
         * type, symptoms, questionnaire and pregnancy details are not required. If every required
         * field is present, the three diagnosis lists, symptoms, questionnaire and pregnancy are
         * verified in turn, and the first check that returns false stops the rest and skips
         * tracking.
         */
        fun build() = apply {
            // isNullOrEmpty treats null and "" alike, so an id set to "" is reported as missing.
            if (patient_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.submit_assessment.name,
                    "patient_id",
                )
            } else if (site_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.submit_assessment.name,
                    "site_id",
                )
            } else if (referred_for_assessment == null) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.submit_assessment.name,
                    "referred_for_assessment",
                )
            } else if (diagnosis_values_list.isEmpty()) {
                // Checks only that the list is non-empty here. The contents of each item are
                // checked later by verifyDiagnosisObjectList.
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.submit_assessment.name,
                    "diagnosis_values_list",
                )
            } else if (diagnosis_result_list.isEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.submit_assessment.name,
                    "diagnosis_result_list",
                )
            } else if (diagnosis_vitals_list.isEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.submit_assessment.name,
                    "diagnosis_vitals_list",
                )
            } else if (ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_assessment,
                    diagnosis_values_list,
                    "diagnosis_value_item",
                ) &&
                ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_assessment,
                    diagnosis_result_list,
                    "diagnosis_result_item",
                ) &&
                ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_assessment,
                    diagnosis_vitals_list,
                    "diagnosis_vitals_item",
                ) &&
                ChwEventValidation.verifyDiagnosisSymptomList(
                    ChwMgmtEventType.submit_assessment,
                    diagnosis_symptoms_list,
                ) &&
                ChwEventValidation.verifyDiagnosisQuestionnaireList(
                    ChwMgmtEventType.submit_assessment,
                    diagnosis_questionnaire_list,
                ) &&
                ChwEventValidation.verifyPregnancyObject(
                    ChwMgmtEventType.submit_assessment,
                    pregnancy_details,
                )
            ) {
                // The substitution is written back to the builder field, so a later build on the
                // same Builder sends the same placeholder object.
                if (medication_adherence == null) {
                    medication_adherence =
                        MedicationAdherenceObject("", "")
                }
                // The !! assertions are reached only after the else-if chain has confirmed that
                // patient_id and site_id are non-empty and referred_for_assessment is non-null.
                // The builder's own list instances go into the event object. Each successful build
                // call issues one more track call.
                CFSetup().track(
                    contentBlockName = ChwConstants.contentBlockName,
                    eventType = ChwMgmtEventType.submit_assessment.name,
                    logObject =
                    SubmitAssessmentEventObject(
                        patient_id!!,
                        site_id!!,
                        category,
                        type,
                        medication_adherence,
                        diagnosis_vitals_list,
                        diagnosis_questionnaire_list,
                        diagnosis_values_list,
                        diagnosis_result_list,
                        diagnosis_symptoms_list,
                        pregnancy_details,
                        referred_for_assessment!!,
                        meta,
                    ),
                    updateImmediately = update_immediately,
                )
            }
        }
    }
}
