/*
 * Records one investigation for Gson: its name and action, a test result split into value and
 * unit, and when it was ordered and tested.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * Callers must always pass name and action because only those two lack defaults; both dates are
 * Long values that default to 0.
 */
data class InvestigationItem(
        @SerializedName("name")
        var name: String,
        @SerializedName("test_value")
        var test_value: String = "",
        @SerializedName("test_unit")
        var test_unit: String = "",
        @SerializedName("ordered_date")
        var ordered_date: Long = 0,
        @SerializedName("tested_date")
        var tested_date: Long = 0,
        @SerializedName("action")
        var action: String,
        @SerializedName("remarks")
        var remarks: String? = ""
)
