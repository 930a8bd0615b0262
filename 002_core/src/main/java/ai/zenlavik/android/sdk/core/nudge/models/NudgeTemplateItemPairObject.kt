/*
 * Gson model that names the item type for a template's item pair.
 */
package ai.zenlavik.android.sdk.core.nudge.models

import com.google.gson.annotations.SerializedName

data class NudgeTemplateItemPairObject(
    @SerializedName("item_type")
    var item_type: String? = "",
)
