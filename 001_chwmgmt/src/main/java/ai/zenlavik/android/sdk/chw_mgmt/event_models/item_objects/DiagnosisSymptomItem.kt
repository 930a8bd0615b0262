/*
 * Holds one diagnosis type with its symptom names and remarks, mapped to JSON keys by Gson.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only type has no default, while symptoms starts as an empty list and remarks as an empty string.
 */
data class DiagnosisSymptomItem(
        @SerializedName("type")
        var type: String,
        @SerializedName("symptoms")
        var symptoms: ArrayList<String> = arrayListOf(),
        @SerializedName("remarks")
        var remarks: String? = ""
)
