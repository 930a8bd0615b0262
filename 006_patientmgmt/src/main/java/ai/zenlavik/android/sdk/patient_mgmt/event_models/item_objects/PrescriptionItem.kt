/*
 * Holds one prescribed drug as a Gson-mapped record, with each property bound to the snake_case
 * JSON key in its annotation, so a property can be renamed without changing the wire format.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * Drug id, name, dosage unit, formulation, frequency and action have no defaults and must be
 * given; the rest may be left null or at their defaults.
 */
data class PrescriptionItem(
    @SerializedName("id") var drugId: String,
    @SerializedName("name") var name: String,
    @SerializedName("dosage_value") var dosageValue: Double? = null,
    @SerializedName("dosage_unit") var dosageUnit: String,
    @SerializedName("formulation") var formulation: String,
    @SerializedName("type") var type: String? = null,
    @SerializedName("frequency") var frequency: String,
    @SerializedName("prescribed_days") var prescribedDays: Int? = 0,
    @SerializedName("dispensed_days") var dispensedDays: Int? = 0,
    @SerializedName("prescription_date") var prescriptionDate: Long? = null,
    @SerializedName("action") var action: String,
    @SerializedName("remarks") var remarks: String? = ""
)
