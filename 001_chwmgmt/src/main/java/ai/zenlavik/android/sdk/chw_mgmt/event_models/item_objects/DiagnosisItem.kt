package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * value is typed Any?, so its JSON form depends on the runtime type passed in. unit falls back to
 * the literal text "value" when no unit is given.
 */
data class DiagnosisItem (
    /*
    * diagnosis type - e.g. malaria, anemia, eye disease, hypertension, diabetes etc.
    * */
    @SerializedName("type") var type: String,

    /*
        * diagnosis value - e.g. positive/negative, 1/2/3, catarat, weight, hospitalized etc
    * */
    @SerializedName("value") var value: Any?,

    /*
        * diagnosis units if applicable - e.g. mmHG
    * */
    @SerializedName("unit") var unit: String = "value",

    @SerializedName("remarks") var remarks: String? = "",

    /*
        * diagnosis date
    * */
    @SerializedName("diagnosis_date") var diagnosis_date: Long? = null
)
