/*
 * Gson-mapped counseling event for a patient at a site: its type, its CounselingPlanItem list and
 * optional untyped meta.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.CounselingPlanItem
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * JSON key "id" maps to counseling_id, so renaming the property leaves the wire format unchanged.
 */
data class CounselingEventObject (

    @SerializedName("patient_id"        ) var patient_id        : String,
    @SerializedName("site_id"        ) var site_id        : String,
    @SerializedName("id"        ) var counseling_id        : String,
    @SerializedName("counseling_type"        ) var counseling_type : String,
    @SerializedName("counseling_plan_list"        ) var counseling_plan_list : ArrayList<CounselingPlanItem>,
    @SerializedName("meta"              ) var meta              : Any? = null
)
