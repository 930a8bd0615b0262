/*
 * Builds an investigation event from fluent setter calls and passes it to the core tracker.
 * Setters on the nested builder fill its fields and the tests list. `build()` then checks each
 * required field in turn, and the list contents, before wrapping everything in an
 * `InvestigationEventObject`. That object is handed to `CFSetup().track` under the CHW content
 * block name.
 */
package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.InvestigationEventObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.InvestigationItem
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwEventValidation
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import com.google.gson.Gson

class CfLogInvestigationEvent {

    /**
     * The builder starts with an empty tests list. `update_immediately` defaults to
     * `CoreConstants.updateImmediately`, read when the builder is constructed.
     */
    data class Builder(
        internal var patient_id: String? = null,
        internal var site_id: String? = null,
        internal var investigation_id: String? = null,
        internal var prescribed_tests_list: ArrayList<InvestigationItem> = ArrayList(),
        private var meta: Any? = null,
        private var update_immediately: Boolean =
            CoreConstants.updateImmediately
    ) {
        fun setPatientId(patient_id: String) = apply { this.patient_id = patient_id }

        fun setSiteId(site_id: String) = apply {
            this.site_id = site_id
        }

        fun setInvestigationId(investigation_id: String) = apply {
            this.investigation_id = investigation_id
        }

        fun addInvestigationItem(investigation_item: InvestigationItem) = apply {
            this.prescribed_tests_list.add(
                investigation_item
            )
        }

        /**
         * Parses one JSON object into an `InvestigationItem` with Gson and appends it. Malformed
         * JSON makes Gson throw `JsonSyntaxException`.
         */
        fun addInvestigationItem(investigation_item: String) = apply {
            this.prescribed_tests_list.add(
                Gson().fromJson(
                    investigation_item,
                    InvestigationItem::class.java
                )
            )
        }

        /**
         * Replaces the current list rather than appending: items added earlier with
         * `addInvestigationItem` are dropped.
         */
        fun setInvestigationList(prescribed_tests_list: ArrayList<InvestigationItem>) = apply {
            this.prescribed_tests_list.clear()
            this.prescribed_tests_list.addAll(prescribed_tests_list)
        }

        /**
         * An empty string leaves the list empty, so `build()` would then report
         * `prescribed_tests_list` as missing. A non-empty string must be a JSON array of items.
         */
        fun setInvestigationList(prescribed_tests_list: String) = apply {
            this.prescribed_tests_list.clear()
            if (prescribed_tests_list.isNotEmpty()) {
                val itemsList =
                    Gson().fromJson(prescribed_tests_list, Array<InvestigationItem>::class.java)
                        .toMutableList().let { ArrayList(it) }
                this.prescribed_tests_list.addAll(itemsList)
            }
        }

        fun setMeta(meta: Any?) = apply { this.meta = meta }

        fun updateImmediately(update_immediately: Boolean) = apply {
            this.update_immediately = update_immediately
        }

        /**
         * Returns the builder itself, not the event. Checks run in this order: patient_id,
         * site_id, investigation_id, then the list. Only the first missing field is passed to
         * `ExceptionManager`. If `verifyInvestigationPrescribedTestsList` returns false, nothing
         * is tracked and this method raises nothing itself.
         */
        fun build() = apply {
            if (patient_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.investigation.name,
                    "patient_id"
                )
            } else if (site_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.investigation.name,
                    "site_id"
                )
            } else if (investigation_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.investigation.name,
                    "investigation_id"
                )
            } else if (prescribed_tests_list.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.investigation.name,
                    "prescribed_tests_list"
                )
            } else if (ChwEventValidation.verifyInvestigationPrescribedTestsList(
                    ChwMgmtEventType.investigation,
                    prescribed_tests_list
                )
            ) {
                // The `!!` operators rely on the earlier branches, which already found these three
                // fields non-empty.
                val investigationEventObject = InvestigationEventObject(
                    patient_id = patient_id!!,
                    siteId = site_id!!,
                    investigation_id = investigation_id!!,
                    prescribed_tests_list = prescribed_tests_list,
                    meta = meta
                )
                // A new `CFSetup` is created on each call. The builder's `update_immediately`
                // value is forwarded, so a per-event override wins over the default.
                CFSetup().track(
                    contentBlockName = ChwConstants.contentBlockName,
                    eventType = ChwMgmtEventType.investigation.name,
                    logObject = investigationEventObject,
                    updateImmediately = update_immediately
                )
            }
        }
    }
}
