/*
 * Holds one patient event as a Gson-mapped record, reading and writing each property under the
 * snake_case JSON key in its annotation, with biometric items, pregnancy details and loose
 * metadata alongside the identifying fields.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.PregnancyDetailObject
import com.google.gson.annotations.SerializedName

/**
 * Ids, action, category and type must be supplied; the rest default to false, empty or null. Gson
 * reads meta back as generic maps, lists and numbers.
 */
data class InternalPatientEventObject(
    @SerializedName("patient_id") var patientId: String,
    @SerializedName("site_id") var siteId: String,
    @SerializedName("action") var action: String,
    @SerializedName("is_from_gho") var isFromGHO: Boolean = false,
    @SerializedName("category") var category: String,
    @SerializedName("type") var type: String,
    @SerializedName("sub_type") var subType: String? = "",
    @SerializedName("biometric_list") var biometricList: List<InternalDiagnosisItem> = emptyList(),
    @SerializedName("pregnancy_details") var pregnancyDetails: PregnancyDetailObject? =null,
    @SerializedName("registration_date") var registrationDate: Long? = null,
    @SerializedName("meta") var meta: Any? = null,
)
