/*
 * Collects a screening submission through a chainable builder, checks it, and passes a
 * SubmitScreeningEventObject to CFSetup().track under the submit_screening event name. Setters
 * either store values directly or parse JSON strings with Gson into DiagnosisItem,
 * DiagnosisSymptomItem, DiagnosisQuestionnaireObject or PregnancyDetailObject. The site category
 * and screening type setters accept either the enum or its name as a string. Nothing is sent until
 * build() runs. It tests the required fields in a fixed order, then runs the ChwEventValidation
 * checks, and only when every check passes does it create and track the event object.
 */
package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.SubmitScreeningEventObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisQuestionnaireObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisSymptomItem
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
 * Has no members of its own; it only serves as the namespace for Builder.
 */
class CfLogSubmitScreeningEvent {

    /**
     * All state sits in constructor properties with defaults, so Builder() starts with empty lists
     * and null scalars. The update_immediately default is read from
     * CoreConstants.updateImmediately when the builder is created. Being a data class, two
     * builders holding equal field values compare equal.
     */
    data class Builder(

        internal var event_time_value: Long = 0L,
        internal var patient_id: String? = null,
        internal var site_id: String? = null,
        internal var category: String? = null,
        internal var type: String? = null,
        internal var referred_for_assessment: Boolean? = null,
        internal var diagnosis_vitals_list: ArrayList<DiagnosisItem> = arrayListOf(),
        internal var diagnosis_questionnaire_list: ArrayList<DiagnosisQuestionnaireObject> = arrayListOf(),
        internal var diagnosis_symptoms_list: ArrayList<DiagnosisSymptomItem> = arrayListOf(),
        internal var diagnosis_values_list: ArrayList<DiagnosisItem> = arrayListOf(),
        internal var diagnosis_result_list: ArrayList<DiagnosisItem> = arrayListOf(),
        internal var pregnancy_details: PregnancyDetailObject? = null,
        private var meta: Any? = null,
        private var update_immediately: Boolean = CoreConstants.updateImmediately

    ) {

        /**
         * The time starts at 0L when this is not called and is passed unchanged as the last
         * argument to track.
         */
        fun setEventTime(event_time_value: Long): Builder {
            this.event_time_value = event_time_value
            return this
        }

        fun setPatientId(patient_id: String): Builder {
            this.patient_id = patient_id
            return this
        }

        fun setSiteId(site_id: String): Builder {
            this.site_id = site_id
            return this
        }

        fun setSiteCategory(category: String): Builder {
            // The string must equal a ChwSiteType constant name exactly, including case. On a
            // mismatch, category keeps its previous value and ExceptionManager.throwEnumException
            // is called with the event name and the enum's simple class name.
            if (ChwSiteType.values().any { it.name == category })
                this.category = category
            else ExceptionManager.throwEnumException(
                ChwMgmtEventType.submit_screening.name, ChwSiteType::class.java.simpleName
            )

            return this
        }

        /**
         * An enum value is always valid, so only its name is stored and no check runs.
         */
        fun setSiteCategory(category: ChwSiteType): Builder {
            this.category = category.name
            return this
        }

        fun setScreeningType(type: String): Builder {
            // Same exact-name match as setSiteCategory, here against ScreeningType; on a mismatch,
            // type is left unchanged.
            if (ScreeningType.values().any { it.name == type })
                this.type = type
            else ExceptionManager.throwEnumException(
                ChwMgmtEventType.submit_screening.name, ScreeningType::class.java.simpleName
            )
            return this
        }

        fun setScreeningType(type: ScreeningType): Builder {
            this.type = type.name
            return this
        }

        fun addDiagnosisValueItem(diagnosis_value_item: DiagnosisItem): Builder {
            this.diagnosis_values_list.add(diagnosis_value_item)
            return this
        }

        /**
         * Parses one JSON object into a DiagnosisItem and appends it. Unlike the symptom and
         * questionnaire overloads, this one has no null or empty guard before calling Gson.
         */
        fun addDiagnosisValueItem(diagnosis_value_item: String): Builder {
            this.diagnosis_values_list.add(
                Gson().fromJson(
                    diagnosis_value_item, DiagnosisItem::class.java
                )
            )
            return this
        }

        /**
         * Clears the builder's own list and then copies in the elements, so later changes to the
         * caller's list do not reach the builder.
         */
        fun setDiagnosisValueList(diagnosis_values_list: ArrayList<DiagnosisItem>): Builder {
            this.diagnosis_values_list.clear()
            this.diagnosis_values_list.addAll(diagnosis_values_list)
            return this
        }

        /**
         * The list is cleared before the emptiness check, so passing "" leaves
         * diagnosis_values_list empty, and build() then reports it as required.
         */
        fun setDiagnosisValueList(diagnosis_values_list: String): Builder {
            this.diagnosis_values_list.clear()
            if (diagnosis_values_list.isNotEmpty()) {
                // Gson produces an Array, which is converted to an ArrayList so it can be added to
                // the mutable field.
                val itemsList: ArrayList<DiagnosisItem> =
                    ArrayList(
                        Gson().fromJson(
                            diagnosis_values_list, Array<DiagnosisItem>::class.java
                        ).toMutableList()
                    )
                this.diagnosis_values_list.addAll(itemsList)
            }
            return this
        }

        fun addDiagnosisResultItem(diagnosis_result_item: DiagnosisItem): Builder {
            this.diagnosis_result_list.add(diagnosis_result_item)
            return this
        }

        /**
         * Same single-object parse as addDiagnosisValueItem, but it appends to the result list.
         */
        fun addDiagnosisResultItem(diagnosis_result_item: String): Builder {
            this.diagnosis_result_list.add(
                Gson().fromJson(
                    diagnosis_result_item, DiagnosisItem::class.java
                )
            )
            return this
        }

        fun setDiagnosisResultList(diagnosis_result_list: ArrayList<DiagnosisItem>): Builder {
            this.diagnosis_result_list.clear()
            this.diagnosis_result_list.addAll(diagnosis_result_list)
            return this
        }

        /**
         * Clears the list even for an empty string, just like setDiagnosisValueList, so "" leaves
         * a list that build() will reject.
         */
        fun setDiagnosisResultList(diagnosis_result_list: String): Builder {
            this.diagnosis_result_list.clear()
            if (diagnosis_result_list.isNotEmpty()) {
                val itemsList: ArrayList<DiagnosisItem> =
                    ArrayList(
                        Gson().fromJson(
                            diagnosis_result_list, Array<DiagnosisItem>::class.java
                        ).toMutableList()
                    )
                this.diagnosis_result_list.addAll(itemsList)
            }
            return this
        }

        fun setDiagnosisVitalsList(vitals_list: ArrayList<DiagnosisItem>): Builder {
            this.diagnosis_vitals_list.clear()
            this.diagnosis_vitals_list.addAll(vitals_list)
            return this
        }

        /**
         * Same parsing as the other list setters; vitals are also required by build(), so an empty
         * string here will fail there.
         */
        fun setDiagnosisVitalsList(vitals_list: String): Builder {
            this.diagnosis_vitals_list.clear()
            if (vitals_list.isNotEmpty()) {
                val itemsList: ArrayList<DiagnosisItem> =
                    ArrayList(
                        Gson().fromJson(
                            vitals_list, Array<DiagnosisItem>::class.java
                        ).toMutableList()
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
         * Parses a single JSON object and appends it, with no guard against empty input.
         */
        fun addDiagnosisVitalsItem(vitals_item: String): Builder {
            this.diagnosis_vitals_list.add(
                Gson().fromJson(
                    vitals_item, DiagnosisItem::class.java
                )
            )
            return this
        }

        fun addDiagnosisSymptomItem(diagnosis_symptom_item: DiagnosisSymptomItem): Builder {
            this.diagnosis_symptoms_list.add(diagnosis_symptom_item)
            return this
        }

        /**
         * A null or empty string is silently ignored and leaves the symptom list unchanged;
         * symptoms are optional in build().
         */
        fun addDiagnosisSymptomItem(diagnosis_symptom_item: String?): Builder {
            if (!diagnosis_symptom_item.isNullOrEmpty())
                this.diagnosis_symptoms_list.add(
                    Gson().fromJson(
                        diagnosis_symptom_item, DiagnosisSymptomItem::class.java
                    )
                )
            return this
        }

        fun setDiagnosisSymptomList(diagnosis_symptoms_list: ArrayList<DiagnosisSymptomItem>): Builder {
            this.diagnosis_symptoms_list.clear()
            this.diagnosis_symptoms_list.addAll(diagnosis_symptoms_list)
            return this
        }

        /**
         * Unlike the value, result and vitals string setters, a null or empty argument keeps the
         * existing symptom list instead of clearing it. For example, after
         * addDiagnosisSymptomItem(x), a call with "" still leaves x in the list.
         */
        fun setDiagnosisSymptomList(diagnosis_symptoms_list: String?): Builder {
            if (!diagnosis_symptoms_list.isNullOrEmpty()) {
                this.diagnosis_symptoms_list.clear()
                if (diagnosis_symptoms_list.isNotEmpty()) {
                    val itemsList: ArrayList<DiagnosisSymptomItem> =
                        ArrayList(
                            Gson().fromJson(
                                diagnosis_symptoms_list, Array<DiagnosisSymptomItem>::class.java
                            ).toMutableList()
                        )
                    this.diagnosis_symptoms_list.addAll(itemsList)
                }
            }
            return this
        }

        fun addDiagnosisQuestionnaireItem(diagnosis_questionnaire_item: DiagnosisQuestionnaireObject): Builder {
            this.diagnosis_questionnaire_list.add(diagnosis_questionnaire_item)
            return this
        }

        /**
         * A null or empty string is skipped, so the questionnaire list stays unchanged.
         */
        fun addDiagnosisQuestionnaireItem(diagnosis_questionnaire_item: String?): Builder {
            if (!diagnosis_questionnaire_item.isNullOrEmpty()) {
                this.diagnosis_questionnaire_list.add(
                    Gson().fromJson(
                        diagnosis_questionnaire_item, DiagnosisQuestionnaireObject::class.java
                    )
                )
            }
            return this
        }

        fun setDiagnosisQuestionnaireList(diagnosis_questionnaire_list: ArrayList<DiagnosisQuestionnaireObject>): Builder {
            this.diagnosis_questionnaire_list.clear()
            this.diagnosis_questionnaire_list.addAll(diagnosis_questionnaire_list)
            return this
        }

        /**
         * Clears and replaces the list only for a non-empty string; null or "" keeps whatever was
         * already added.
         */
        fun setDiagnosisQuestionnaireList(diagnosis_questionnaire_list: String?): Builder {
            if (!diagnosis_questionnaire_list.isNullOrEmpty()) {
                this.diagnosis_questionnaire_list.clear()
                if (diagnosis_questionnaire_list.isNotEmpty()) {
                    val itemsList: ArrayList<DiagnosisQuestionnaireObject> =
                        ArrayList(
                            Gson().fromJson(
                                diagnosis_questionnaire_list, Array<DiagnosisQuestionnaireObject>::class.java
                            ).toMutableList()
                        )
                    this.diagnosis_questionnaire_list.addAll(itemsList)
                }
            }
            return this
        }

        /**
         * A null or empty string keeps any previously set pregnancy_details, so this cannot be
         * used to reset the field to null.
         */
        fun setPregnancyObject(pregnancy_details: String?): Builder {
            if (!pregnancy_details.isNullOrEmpty()) {
                this.pregnancy_details = Gson().fromJson(
                    pregnancy_details, PregnancyDetailObject::class.java
                )
            }
            return this
        }

        fun setPregnancyObject(pregnancy_details: PregnancyDetailObject): Builder {
            this.pregnancy_details = pregnancy_details
            return this
        }

        /**
         * The field stays null until this is called, and build() treats null as missing, so
         * callers must set true or false explicitly.
         */
        fun isReferredForAssessment(referred_for_assessment: Boolean): Builder {
            this.referred_for_assessment = referred_for_assessment
            return this
        }

        /**
         * Stored as is and passed into the event object without any validation.
         */
        fun setMeta(meta: Any?): Builder {
            this.meta = meta
            return this
        }

        /**
         * Overrides the default taken from CoreConstants and is forwarded as the update flag to
         * track.
         */
        fun updateImmediately(update_immediately: Boolean): Builder {
            this.update_immediately = update_immediately
            return this
        }

        /**
         * Required checks run top to bottom and only the first failing one fires. For example,
         * with patient_id "p1" and site_id "", the second branch calls throwIsRequiredException
         * for "site_id" and nothing is tracked. Symptoms, questionnaire and pregnancy details are
         * optional here, but they are still validated.
         */
        fun build(): Builder {
            when {
                patient_id.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(
                    eventType = ChwMgmtEventType.submit_screening.name, elementName = "patient_id"
                )
                site_id.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(
                    eventType = ChwMgmtEventType.submit_screening.name, elementName = "site_id"
                )
                category.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(
                    eventType = ChwMgmtEventType.submit_screening.name, elementName = "category"
                )
                type.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(
                    eventType = ChwMgmtEventType.submit_screening.name, elementName = "type"
                )
                referred_for_assessment == null -> ExceptionManager.throwIsRequiredException(
                    eventType = ChwMgmtEventType.submit_screening.name,
                    elementName = "referred_for_assessment"
                )
                diagnosis_values_list.isEmpty() -> ExceptionManager.throwIsRequiredException(
                    eventType = ChwMgmtEventType.submit_screening.name,
                    elementName = "diagnosis_values_list"
                )
                diagnosis_result_list.isEmpty() -> ExceptionManager.throwIsRequiredException(
                    eventType = ChwMgmtEventType.submit_screening.name,
                    elementName = "diagnosis_result_list"
                )
                diagnosis_vitals_list.isEmpty() -> ExceptionManager.throwIsRequiredException(
                    eventType = ChwMgmtEventType.submit_screening.name,
                    elementName = "diagnosis_vitals_list"
                )
                // The && chain stops at the first validator that returns false. In that case no
                // branch of when matches, and build() returns without tracking.
                ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_screening,
                    diagnosis_values_list,
                    "diagnosis_value_item"
                ) && ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_screening, diagnosis_result_list, "diagnosis_result_item"
                ) && ChwEventValidation.verifyDiagnosisObjectList(
                    ChwMgmtEventType.submit_screening, diagnosis_vitals_list,
                    "diagnosis_vitals_item"
                ) && ChwEventValidation.verifyDiagnosisSymptomList(
                    ChwMgmtEventType.submit_screening, diagnosis_symptoms_list
                ) && ChwEventValidation.verifyDiagnosisQuestionnaireList(
                    ChwMgmtEventType.submit_screening, diagnosis_questionnaire_list
                ) && ChwEventValidation.verifyPregnancyObject(
                    ChwMgmtEventType.submit_screening, pregnancy_details
                ) -> {
                    // The non-null assertions hold because this branch is reached only after the
                    // earlier branches found patient_id, site_id, category, type and
                    // referred_for_assessment non-empty or non-null. The arguments follow the
                    // event object's parameter order, which differs from the builder's field
                    // order: vitals, symptoms, questionnaire, values, result, pregnancy, category,
                    // type, referred, meta.
                    val submitScreeningEventObject = SubmitScreeningEventObject(
                        patient_id!!,
                        site_id!!,
                        diagnosis_vitals_list,
                        diagnosis_symptoms_list,
                        diagnosis_questionnaire_list,
                        diagnosis_values_list,
                        diagnosis_result_list,
                        pregnancy_details,
                        category!!,
                        type!!,
                        referred_for_assessment!!,
                        meta
                    )
                    // A new CFSetup instance is created for each build. The event is filed under
                    // ChwConstants.contentBlockName with the submit_screening name, and the update
                    // flag and event time are passed through.
                    CFSetup().track(
                        ChwConstants.contentBlockName,
                        ChwMgmtEventType.submit_screening.name,
                        submitScreeningEventObject,
                        update_immediately,
                        event_time_value
                    )
                }

            }

            // Returns the builder rather than the event, and leaves all fields and lists intact,
            // so calling build() again on the same builder tracks another event with the same
            // data.
            return this
        }

    }
}
