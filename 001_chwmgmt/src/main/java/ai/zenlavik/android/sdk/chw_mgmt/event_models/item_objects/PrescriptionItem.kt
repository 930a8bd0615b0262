/*
 * Holds one prescribed drug as a Gson-mapped item, where the JSON key "id" binds to the property
 * drug_id.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * dosage_value is typed Any?, so it accepts either a number or a string. The day counts and
 * prescription_date default to 0, and remarks defaults to an empty string even though it is
 * nullable.
 */
data class PrescriptionItem(

    @SerializedName("id")
    var drug_id: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("dosage_value")
    var dosage_value: Any? = null,

    @SerializedName("dosage_unit")
    var dosage_unit: String,

    @SerializedName("type")
    var type: String,

    @SerializedName("frequency")
    var frequency: String,

    @SerializedName("prescribed_days")
    var prescribed_days: Int = 0,

    @SerializedName("dispensed_days")
    var dispensed_days: Int = 0,

    @SerializedName("prescription_date")
    var prescription_date: Long= 0,

    @SerializedName("action")
    var action: String,

    @SerializedName("remarks")
    var remarks: String? = ""
)
