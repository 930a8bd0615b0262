/*
 * Holds a treatment plan event for Gson serialization: patient, site, the plan's identifier, its
 * items and optional meta.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.TreatmentPlanItem

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Here treatment_plan_id is read from and written to JSON under the key id. The item list has no
 * default and must always be passed.
 */
data class TreatmentPlanEventObject(
    @SerializedName("patient_id") var patient_id: String,
    @SerializedName("site_id") var site_id: String,
    @SerializedName("id") var treatment_plan_id: String,
    @SerializedName("treatment_plan_list") var treatment_plan_list: ArrayList<TreatmentPlanItem>,
    @SerializedName("meta") var meta: Any? = null
)
