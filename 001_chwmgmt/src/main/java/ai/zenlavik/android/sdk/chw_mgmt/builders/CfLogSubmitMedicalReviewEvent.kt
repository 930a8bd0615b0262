/*
 * Builds and sends a medical review event: the caller sets patient, site and review values on a
 * chained Builder, then calls build(). build() checks required fields and nested review lists in a
 * fixed order. Only when every check passes does it wrap the values in a SubmitMedicalReviewObject
 * and hand it to CFSetup().track under the medical_review event name. The update_immediately flag
 * decides whether that event is sent at once or waits for the next event.
 */
package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.SubmitMedicalReviewObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.MedicalReviewObject
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwEventValidation
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import com.google.gson.Gson

/**
 * Event log class for submitting a medical review event.
 * @param patient_id Unique ID of the patient.
 * @param site_id Unique ID of the site/events.
 * @param medical_review_object Medical review object containing details of the medical review.
 * @param meta Optional parameter with any additional data.
 * @param update_immediately Optional parameter to specify updating the event immediately otherwise update will require next event.
 */

class CfLogSubmitMedicalReviewEvent {
    data class Builder(
            internal var patient_id: String? = null,
            internal var site_id: String? = null,
            internal var medical_review_object: MedicalReviewObject? = null,
            private var meta: Any? = null,
            private var update_immediately: Boolean = CoreConstants.updateImmediately

    ) {
        /**
         * Each setter returns this same Builder through apply, so calls can be chained in any
         * order before build().
         */
        fun setPatientId(patient_id: String) = apply { this.patient_id = patient_id }
        fun setSiteId(site_id: String) = apply { this.site_id = site_id }
        fun setMedicalReviewObject(medical_review_object: MedicalReviewObject) = apply { this.medical_review_object = medical_review_object }
        /**
         * Parses a JSON string into a MedicalReviewObject with Gson, so the JSON field names must
         * match that class's properties.
         */
        fun setMedicalReviewObject(medical_review_object: String) = apply { this.medical_review_object = Gson().fromJson(medical_review_object, MedicalReviewObject::class.java)}
        fun setMeta(meta: Any?) = apply { this.meta = meta }
        /**
         * Overrides the default taken from CoreConstants.updateImmediately for this one event.
         */
        fun updateImmediately(update_immediately: Boolean) = apply { this.update_immediately = update_immediately }

        /**
         * Kotlin runs at most one branch of this when, in top-down order, so tracking happens only
         * when every earlier branch condition is false. For example, an empty site_id reports only
         * that field and never reaches the review checks.
         */
        fun build() = apply {
            when {
                patient_id.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(ChwMgmtEventType.medical_review.name, "patient_id")
                site_id.isNullOrEmpty() -> ExceptionManager.throwIsRequiredException(ChwMgmtEventType.medical_review.name, "site_id")
                medical_review_object == null -> ExceptionManager.throwIsRequiredException(ChwMgmtEventType.medical_review.name, "medical review object")
                // The null check on the branch above runs first, so these !! dereferences are
                // reached only when medical_review_object is set.
                medical_review_object!!.id.isEmpty() -> ExceptionManager.throwIsRequiredException(ChwMgmtEventType.medical_review.name, "medical review id")
                // A next_medical_review of 0L counts as missing.
                medical_review_object!!.next_medical_review == 0L -> ExceptionManager.throwIsRequiredException(ChwMgmtEventType.medical_review.name, "next_medical_review")
                // Failed list/object validations skip tracking without a further exception here
                ChwEventValidation.verifyReviewSummaryList(ChwMgmtEventType.medical_review, medical_review_object!!.review_summary_list) == false -> {}
                ChwEventValidation.verifyDiagnosisObjectList(ChwMgmtEventType.medical_review,medical_review_object!!.diagnosis_results_list, "diagnosis_result_item") == false -> {}
                ChwEventValidation.verifyPatientStatusList(ChwMgmtEventType.medical_review, medical_review_object!!.patient_status_list) == false -> {}
                ChwEventValidation.verifyPregnancyObject(ChwMgmtEventType.medical_review,medical_review_object!!.pregnancy_details) == false -> {}
                ChwEventValidation.verifyDiagnosisQuestionList(ChwMgmtEventType.medical_review,medical_review_object!!.lifestyle_assessment_list) == false -> {}
                else -> {
                    medical_review_object!!.remarks = medical_review_object!!.remarks

                    // The earlier branches rule out null or empty patient_id and site_id before
                    // these !! assertions run.
                    val submitMedicalReviewObject = SubmitMedicalReviewObject(patient_id!!, site_id!!, medical_review_object!!, meta)

                    // The event is tracked under the chw content block with the medical_review
                    // type name.
                    CFSetup().track(ChwConstants.contentBlockName, ChwMgmtEventType.medical_review.name, submitMedicalReviewObject, update_immediately)
                }
            }
        }
    }

}
