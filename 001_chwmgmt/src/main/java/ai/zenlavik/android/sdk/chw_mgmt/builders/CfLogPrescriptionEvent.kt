/*
 * Collects a prescription event's fields through a chained builder, checks them in build(), and
 * passes a PrescriptionEventObject to CFSetup().track under ChwConstants.contentBlockName. Each
 * setter changes the builder and returns it, so calls can be chained in any order before build().
 * build() checks patient_id, site_id, prescription_id and a non-empty prescription_list in that
 * order and reports only the first one missing to ExceptionManager. The event is tracked only when
 * ChwEventValidation.verifyPrescriptionList also accepts the list. The item list is shared mutable
 * state: addPrescriptionItem appends to it, and setPrescriptionList replaces it.
 */
package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.PrescriptionEventObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PrescriptionItem
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwEventValidation
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import com.google.gson.Gson

/*
    Use this as the builder entity for logging prescription event
 */
class CfLogPrescriptionEvent {

    /**
     * update_immediately starts from CoreConstants.updateImmediately and is passed unchanged to
     * track unless updateImmediately() overrides it.
     */
    data class Builder(
        internal var patient_id: String? = null,
        internal var site_id: String? = null,
        internal var prescription_id: String? = null,
        internal var prescription_list: ArrayList<PrescriptionItem> = ArrayList(),
        private var meta: Any? = null,
        private var update_immediately: Boolean = CoreConstants.updateImmediately
    ) {

        fun setPatientId(patient_id: String) = apply { this.patient_id = patient_id }
        fun setSiteId(site_id: String) = apply { this.site_id = site_id }
        fun setPrescriptionId(prescription_id: String) = apply { this.prescription_id = prescription_id }
        fun addPrescriptionItem(prescription_item: PrescriptionItem) = apply { this.prescription_list.add(prescription_item) }
        fun addPrescriptionItem(prescription_item: String) = apply {
            // The string must be one JSON object; Gson throws on malformed JSON before anything is
            // added.
            this.prescription_list.add(Gson().fromJson(prescription_item, PrescriptionItem::class.java))
        }

        fun setPrescriptionList(prescription_list: ArrayList<PrescriptionItem>) =
            apply {
                // Clearing first makes this a replacement, so items added earlier through
                // addPrescriptionItem are dropped.
                this.prescription_list.clear()
                this.prescription_list.addAll(prescription_list)
            }

        fun setPrescriptionList(prescription_list: String) =
            apply {
                this.prescription_list.clear()
                // An empty string leaves the list empty, so a later build() reports
                // prescription_list as required.
                if (prescription_list.isNotEmpty()) {
                    // Expects a JSON array, for example "[{...},{...}]" yields two items appended
                    // in array order.
                    val parsedItems: Array<PrescriptionItem> = Gson().fromJson(
                        prescription_list,
                        Array<PrescriptionItem>::class.java
                    )
                    val itemsList = ArrayList(parsedItems.toMutableList())
                    this.prescription_list.addAll(itemsList)
                }
            }

        fun setMeta(meta: Any?) = apply { this.meta = meta }
        fun updateImmediately(update_immediately: Boolean) =
            apply { this.update_immediately = update_immediately }

        /**
         * Returns the builder itself through apply, not the event object; tracking is a side
         * effect.
         */
        fun build() = apply {

            // Check mandatory fields for not null
            when {
                patient_id.isNullOrEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        eventType = ChwMgmtEventType.prescription.name,
                        elementName = "patient_id"
                    )
                }
                site_id.isNullOrEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        eventType = ChwMgmtEventType.prescription.name,
                        elementName = "site_id"
                    )
                }
                prescription_id.isNullOrEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        eventType = ChwMgmtEventType.prescription.name,
                        elementName = "prescription_id"
                    )
                }
                // Only emptiness is checked here; the contents of each item are checked in the
                // else branch.
                prescription_list.isEmpty() -> {
                    ExceptionManager.throwIsRequiredException(
                        eventType = ChwMgmtEventType.prescription.name,
                        elementName = "prescription_list"
                    )
                }
                else -> {
                    // If verification returns false, nothing is tracked and build() returns
                    // without reporting anything here.
                    if (ChwEventValidation.verifyPrescriptionList(
                            ChwMgmtEventType.prescription,
                            prescription_list
                        )
                    ) {
                        // The non-null assertions hold because any null or empty id would have
                        // matched an earlier branch instead of else.
                        val prescriptionEventObject = PrescriptionEventObject(
                            patient_id!!,
                            site_id!!,
                            prescription_id!!,
                            prescription_list,
                            meta
                        )
                        CFSetup().track(
                            ChwConstants.contentBlockName,
                            ChwMgmtEventType.prescription.name,
                            prescriptionEventObject,
                            update_immediately
                        )
                    }
                }
            }
        }
    }
}
