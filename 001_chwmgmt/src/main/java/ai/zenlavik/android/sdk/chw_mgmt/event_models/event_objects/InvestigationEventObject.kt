/*
 * Gson-mapped investigation event for a patient at a site, holding its InvestigationItem test list
 * and optional untyped meta.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.InvestigationItem
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Keys "site_id" and "id" map to siteId and investigation_id.
 */
data class InvestigationEventObject (

    @SerializedName("patient_id"        ) var patient_id        : String,
    @SerializedName("site_id"        ) var siteId        : String,
    @SerializedName("id"        ) var investigation_id        : String,
    @SerializedName("prescribed_tests_list"        ) var prescribed_tests_list : ArrayList<InvestigationItem>,
    @SerializedName("meta"              ) var meta              : Any? = null
)
