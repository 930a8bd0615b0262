package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

data class CounselingPlanItem(
    /*
    * name: disease / health issue / health condition being counselled for
    * - hypertension
    * - adolescent sexual and reproductive health
    * - diabetes
    * - eye condition i.e. catarat
    * - family planning
    * - antenatal care
    * - immunizations
    * - antenatal care
    * general health counseling
    * */
    @SerializedName("name") var name: String,
    @SerializedName("action") var action: String,
    @SerializedName("clinician_notes") var clinician_notes: String? = "",
    @SerializedName("assessment_remarks") var assessment_remarks: String? = "",
    @SerializedName("counselor_notes") var counselor_notes: String? = "",
    @SerializedName("referral_date") var referral_date: Long? = null,
    @SerializedName("assessment_date") var assessment_date: Long? = null,
    @SerializedName("referred_by") var referred_by: String? = "",
    @SerializedName("assessed_by") var assessed_by: String? = "",
    @SerializedName("remarks") var remarks: String? = ""
)
