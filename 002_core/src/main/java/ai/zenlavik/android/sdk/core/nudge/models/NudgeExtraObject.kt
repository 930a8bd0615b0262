/*
 * Gson model for a nudge's extra data, read from the JSON keys item_pair and traits.
 */
package ai.zenlavik.android.sdk.core.nudge.models

import com.google.gson.annotations.SerializedName

data class NudgeExtraObject(
    @SerializedName("item_pair")
    var itemPairExtraObject: NudgeExtraItemPairObject?,
    @SerializedName("traits")
    var traitsExtraObject: HashMap<String, Any>?,
)
