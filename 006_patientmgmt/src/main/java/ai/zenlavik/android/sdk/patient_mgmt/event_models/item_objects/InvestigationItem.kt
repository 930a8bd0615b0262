/*
 * Holds one lab investigation record, binding each property to a snake_case JSON key through
 * SerializedName.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * Only name and action must be given; both dates default to 0 rather than null, and text fields to
 * empty strings.
 */
data class InvestigationItem(

    @SerializedName("name")
    var name: String, // serum sodium


    @SerializedName("test_value")
    var testValue: String? = "", // 250 etc..

    @SerializedName("test_unit")
    var testUnit: String? = "", // mmol/l etc..

    @SerializedName("ordered_date")
    var orderedDate : Long? = 0,

    @SerializedName("tested_date")
    var testedDate: Long? = 0, // unix tp

    @SerializedName("action")
    var action: String, // ordered, canceled, unknown

    @SerializedName("remarks")
    var remarks: String? = ""
)
