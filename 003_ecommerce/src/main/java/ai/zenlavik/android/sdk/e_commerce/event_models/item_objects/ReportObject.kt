/*
 * Report entry that Gson reads and writes under the JSON keys id, short_desc and remarks.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.item_objects

import com.google.gson.annotations.SerializedName

data class ReportObject(
    @SerializedName("id")
    var id : String = "", //Mandatory
    @SerializedName("short_desc")
    var shortDesc : String = "", //Mandatory
    @SerializedName("remarks")
    var remarks : String? = "" //Nullable
)
