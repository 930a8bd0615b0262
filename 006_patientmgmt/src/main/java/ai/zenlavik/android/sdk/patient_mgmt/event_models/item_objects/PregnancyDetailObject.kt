/*
 * Holds a patient's pregnancy details, with each property mapped to a snake_case JSON key for
 * Gson.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * Both booleans are required; counts, the period timestamp and outcomes default to null, so
 * unknown values stay absent rather than zero.
 */
data class PregnancyDetailObject(

    @SerializedName("pregnancy_status")
    var pregnancyStatus: Boolean,

    @SerializedName("last_menstrual_period")
    var lastMenstrualPeriod: Long?= null,// unix tp

    @SerializedName("high_risk")
    var highRisk: Boolean,

    @SerializedName("gravida")
    var gravida: Int?= null,

    @SerializedName("parity")
    var parity: Int?= null,

    @SerializedName("n_fetus")
    var nFetus: Int?= null,

    @SerializedName("neonatal_outcome")
    var neonatalOutcome: String?= null,

    @SerializedName("maternal_outcome")
    var maternalOutcome: String?= null
)
