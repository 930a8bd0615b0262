/*
 * Holds one pregnancy record for JSON exchange through Gson, with each @SerializedName key equal
 * to its property name. Only pregnancy_status and high_risk must be given when constructing; the
 * other scalar fields default to null.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * pregnancy_details_list defaults to a fresh empty ArrayList for each instance, so nested
 * PregnancyDetailItem entries are never shared between objects.
 */
data class PregnancyDetailObject(
    @SerializedName("pregnancy_status")
    var pregnancy_status: Boolean,

    @SerializedName("last_menstrual_period")
    var last_menstrual_period: Long? = null,

    @SerializedName("high_risk")
    var high_risk: Boolean,

    @SerializedName("gravida")
    var gravida: Int? = null,

    @SerializedName("parity")
    var parity: Int? = null,

    @SerializedName("n_fetus")
    var n_fetus: Int? = null,

    @SerializedName("neonatal_outcome")
    var neonatal_outcome: String? = null,

    @SerializedName("maternal_outcome")
    var maternal_outcome: String? = null,

    @SerializedName("pregnancy_details_list")
    var pregnancy_details_list: ArrayList<PregnancyDetailItem> = ArrayList()
)
