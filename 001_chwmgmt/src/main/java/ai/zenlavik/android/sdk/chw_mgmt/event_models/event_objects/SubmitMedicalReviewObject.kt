/*
 * Pairs one medical review with a patient id and a site id for Gson serialization under snake_case
 * keys.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.MedicalReviewObject

import com.google.gson.annotations.SerializedName

/**
 * Only meta can be null, and Gson's default settings omit it when it is unset.
 */
data class SubmitMedicalReviewObject(
    @SerializedName("patient_id") var patient_id: String,
    @SerializedName("site_id") var site_id: String,
    @SerializedName("medical_review") var medical_review: MedicalReviewObject,
    @SerializedName("meta") var meta: Any? = null
)
