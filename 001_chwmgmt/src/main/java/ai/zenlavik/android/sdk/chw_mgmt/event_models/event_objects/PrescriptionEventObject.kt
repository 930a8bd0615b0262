/*
 * Gson-mapped prescription event for a patient at a site, holding its PrescriptionItem list and
 * optional untyped meta.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PrescriptionItem
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Keys "patient_id", "site_id" and "id" map to patientId, siteId and prescription_id.
 */
data class PrescriptionEventObject (
    @SerializedName("patient_id"        ) var patientId        : String,
    @SerializedName("site_id"        ) var siteId        : String,
    @SerializedName("id"        ) var prescription_id        : String,
    @SerializedName("prescription_list"        ) var prescription_list : ArrayList<PrescriptionItem>,
    @SerializedName("meta"              ) var meta              : Any? = null
)
