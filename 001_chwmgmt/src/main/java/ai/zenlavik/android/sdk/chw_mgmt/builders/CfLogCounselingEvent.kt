package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.CounselingEventObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.CounselingPlanItem
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.CounselingType
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwEventValidation
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import com.google.gson.Gson

class CfLogCounselingEvent {

    /**
     * This class is used to create CF events. It does not directly create events.
     * The instance of this class is used to collect all the data needed to make the event.
     * Once all data is collected, the instance can build the event and save it to its DB
     */
    data class Builder(
        internal var patient_id: String? = null,
        internal var site_id: String? = null,
        internal var counseling_id: String? = null,
        internal var counseling_type: String? = null,
        internal var counseling_plan_list: ArrayList<CounselingPlanItem> =
            ArrayList<CounselingPlanItem>(),
        private var meta: Any? = null,
        private var update_immediately: Boolean = CoreConstants.updateImmediately
    ) {

        /**
         * This method is used to add patient_id of type String to builder instance
         */
        fun setPatientId(patient_id: String): Builder {
            this.patient_id = patient_id
            return this
        }

        /**
         * This method is used to add site_id of type String to builder instance
         */
        fun setSiteId(site_id: String): Builder {
            this.site_id = site_id
            return this
        }

        /**
         * This method is used to add counseling_id of type String to builder instance
         */
        fun setCounselingId(counseling_id: String): Builder {
            this.counseling_id = counseling_id
            return this
        }

        /**
         * This method is used to add counseling_type of type String to builder instance
         */
        fun setCounselingType(counseling_type: String): Builder {
            // The value must equal a CounselingType constant name exactly, case included. If it
            // does not match, counseling_type is not assigned and keeps whatever it held before,
            // which may be null.
            if (CounselingType.values().none { it.name == counseling_type }) {
                ExceptionManager.throwEnumException(
                    ChwMgmtEventType.counseling.name,
                    CounselingType::class.java.simpleName
                )
            } else {
                this.counseling_type = counseling_type
            }
            return this
        }

        /**
         * This method is used to add CounselingPlanItem of type CounselingPlanItem to builder instance
         */
        fun addCounselingPlanItem(counseling_plan_item: CounselingPlanItem): Builder {
            counseling_plan_list.add(counseling_plan_item)
            return this
        }

        /**
         * This method is used to add CounselingPlanItem of type String to builder instance
         */
        fun addCounselingPlanItem(counseling_plan_item: String): Builder {
            // Gson maps one JSON object onto CounselingPlanItem; fields missing from the JSON keep
            // their default values.
            counseling_plan_list.add(Gson().fromJson(counseling_plan_item, CounselingPlanItem::class.java))
            return this
        }

        /**
         * This method is used to add CounselingPlanItem of type ArrayList<CounselingPlanItem> to builder instance
         */
        fun setCounselingPlanList(counseling_plan_list: ArrayList<CounselingPlanItem>): Builder {
            // This replaces the list rather than appending, so items added earlier through
            // addCounselingPlanItem are dropped. Call it before any addCounselingPlanItem calls
            // that should be kept.
            this.counseling_plan_list.clear()
            this.counseling_plan_list.addAll(counseling_plan_list)
            return this
        }

        /**
         * This method is used to add CounselingPlanItem of type String to builder instance
         */
        fun setCounselingPlanList(counseling_plan_list: String): Builder {
            // The list is cleared even when the input is empty, so an empty string leaves no plan
            // items and build then reports counseling_plan_list as required.
            this.counseling_plan_list.clear()
            if(counseling_plan_list.isNotEmpty()){
                // The string must be a JSON array of CounselingPlanItem objects, for example
                // "[{...},{...}]". A single object belongs in addCounselingPlanItem.
                val itemsList: ArrayList<CounselingPlanItem> = ArrayList(
                    Gson().fromJson(
                        counseling_plan_list,
                        Array<CounselingPlanItem>::class.java
                    ).toMutableList()
                )
                this.counseling_plan_list.addAll(itemsList)
            }
            return this
        }

        fun setMeta(meta: Any?): Builder {
            this.meta = meta
            return this
        }

        /**
         * This method can override the default update_immediately option
         * by overriding the flag to true we force the event to be added to the remote db
         */
        fun updateImmediately(update_immediately: Boolean): Builder {
            // This overrides the CoreConstants.updateImmediately default for this event only.
            this.update_immediately = update_immediately
            return this
        }

        /**
         * The builder method builds the event and passes it to the CF core library to be stored in the DB
         * This method also handles the basic data validation and throws
         * respective CFExceptions in case of invalid data
         */
        fun build(): Builder {

            // The checks run in order and only the first failing field is reported. An empty
            // string counts as missing, the same as null.
            if (patient_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.counseling.name, "patient_id"
                )
            } else if (site_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.counseling.name, "site_id"
                )
            } else if (counseling_id.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.counseling.name, "counseling_id"
                )
            } else if (counseling_type.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.counseling.name, "counseling_type"
                )
            } else if (counseling_plan_list.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.counseling.name, "counseling_plan_list"
                )
            }else if (!ChwEventValidation.verifyCounselingPlanList(
                    ChwMgmtEventType.counseling, counseling_plan_list
                )
            ) {
                //in case of invalid data, the process would not reach this point,
                // since the exception will be thrown by the above mentioned functions
                //therefore, nothing will happen in this else
            } else {

                // The non-null assertions hold here because this branch is reached only when every
                // earlier check found its field non-null and non-empty.
                val counselingEventObject = CounselingEventObject(
                    patient_id!!, site_id!!, counseling_id!!, counseling_type!!, counseling_plan_list, meta
                )

                CFSetup().track(
                    ChwConstants.contentBlockName, ChwMgmtEventType.counseling.name,
                    counselingEventObject, update_immediately
                )
            }
            // build does not reset any field, so calling it again on the same builder tracks
            // another event with the same data.
            return this
        }

    }

}
