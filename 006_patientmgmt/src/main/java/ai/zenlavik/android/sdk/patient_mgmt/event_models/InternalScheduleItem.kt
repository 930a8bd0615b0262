/*
 * Describes one scheduled item as Gson-mapped fields: type, sub type, an integer value with a
 * frequency, an action, and optional remarks and dates.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * Remarks defaults to an empty string and both dates to null, so an item built without dates has
 * no time bounds.
 */
data class InternalScheduleItem(
    @SerializedName("type") var type: String,
    @SerializedName("sub_type") var subType: String,
    @SerializedName("value") var value: Int,
    @SerializedName("frequency") var frequency: String,
    @SerializedName("action") var action: String,
    @SerializedName("remarks") var remarks: String? = "",
    @SerializedName("start_date") var startDate: Long? = null,
    @SerializedName("end_date") var endDate: Long? = null,
)
