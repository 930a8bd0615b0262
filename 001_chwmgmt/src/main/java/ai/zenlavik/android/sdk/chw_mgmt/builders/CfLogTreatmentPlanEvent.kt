/*
 * Collects a patient's treatment plan through chained setters, validates it, and passes it to the
 * core tracker as a treatment_plan event. Each setter changes the builder and returns it. List
 * items arrive either as TreatmentPlanItem objects or as JSON strings that Gson parses. build()
 * checks the required fields in a fixed order and reports only the first one that is missing. It
 * then asks ChwEventValidation to verify the list, and only if that passes does it wrap the data
 * in a TreatmentPlanEventObject for CFSetup().track.
 */
package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.TreatmentPlanEventObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.TreatmentPlanItem
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwEventValidation
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import com.google.gson.Gson

class CfLogTreatmentPlanEvent {

    /**
     * Builder state lives in mutable fields; update_immediately starts from
     * CoreConstants.updateImmediately unless updateImmediately() overrides it.
     */
    data class Builder(
        internal var patient_id: String? = null,
        internal var site_id: String? = null,
        internal var treatment_plan_id: String? = null,
        internal var treatment_plan_list: ArrayList<TreatmentPlanItem> = arrayListOf(),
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

        fun setTreatmentPlanId(treatment_plan_id: String): Builder {
            this.treatment_plan_id = treatment_plan_id
            return this
        }

        /**
         * Appends without checking for duplicates, so adding the same item twice puts two entries
         * in the list.
         */
        fun addTreatmentPlanItem(treatment_plan_item: TreatmentPlanItem): Builder {
            treatment_plan_list.add(treatment_plan_item)
            return this
        }

        /**
         * Parses one JSON object into a TreatmentPlanItem with a fresh Gson instance and appends
         * it to the list.
         */
        fun addTreatmentPlanItem(treatment_plan_item: String): Builder {
            this.treatment_plan_list.add(
                Gson().fromJson(
                    treatment_plan_item,
                    TreatmentPlanItem::class.java
                )
            )
            return this
        }

        /**
         * Clears first so the call replaces rather than extends the list; the caller's items are
         * copied into the builder's own list instead of keeping the caller's list.
         */
        fun setTreatmentPlanList(treatment_plan_list: ArrayList<TreatmentPlanItem>): Builder {
            this.treatment_plan_list.clear()
            this.treatment_plan_list.addAll(treatment_plan_list)
            return this
        }

        /**
         * Expects a JSON array; an empty string leaves the list empty, which build() then rejects
         * as a missing treatment_plan_list.
         */
        fun setTreatmentPlanList(treatment_plan_list: String): Builder {
            this.treatment_plan_list.clear()
            if (treatment_plan_list.isNotEmpty()) {
                this.treatment_plan_list.addAll(
                    ArrayList(
                        Gson().fromJson(
                            treatment_plan_list,
                            Array<TreatmentPlanItem>::class.java
                        ).toMutableList()
                    )
                )
            }
            return this
        }

        fun setMeta(meta: Any?): Builder {
            this.meta = meta
            return this
        }

        fun updateImmediately(update_immediately: Boolean): Builder {
            this.update_immediately = update_immediately
            return this
        }

        fun build(): Builder {

            // The else-if chain means one build() call reports at most one missing field, checked
            // as patient_id, site_id, treatment_plan_id, then the list.
            if (this.patient_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.treatment_plan.name,
                    "patient_id"
                )
            } else if (this.site_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.treatment_plan.name,
                    "site_id"
                )
            } else if (this.treatment_plan_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.treatment_plan.name,
                    "treatment_plan_id"
                )
            } else if (treatment_plan_list.isEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.treatment_plan.name,
                    "treatment_plan_list"
                )
            } else if (ChwEventValidation.verifyTreatmentPlanList(
                    ChwMgmtEventType.treatment_plan,
                    this.treatment_plan_list
                )
            ) {

                // The !! assertions hold here because the earlier branches already excluded null
                // or empty values.
                val treatmentPlanEventObject = TreatmentPlanEventObject(
                    patient_id = this.patient_id!!,
                    site_id = this.site_id!!,
                    treatment_plan_id = this.treatment_plan_id!!,
                    treatment_plan_list = this.treatment_plan_list,
                    meta = this.meta
                )

                // The event is filed under ChwConstants.contentBlockName with the enum name as its
                // type.
                CFSetup().track(
                    contentBlockName = ChwConstants.contentBlockName,
                    eventType = ChwMgmtEventType.treatment_plan.name,
                    logObject = treatmentPlanEventObject,
                    updateImmediately = this.update_immediately
                )
            }
            // The builder is returned whether or not an event was tracked, so the caller cannot
            // tell from the return value which path ran.
            return this
        }
    }
}
