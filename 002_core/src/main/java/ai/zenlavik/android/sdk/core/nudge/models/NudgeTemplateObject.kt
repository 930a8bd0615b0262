/*
 * Gson model of a message's template config: its type, item-pair settings and trait names.
 */
package ai.zenlavik.android.sdk.core.nudge.models

import com.google.gson.annotations.SerializedName

data class NudgeTemplateObject(
    @SerializedName("tmpl_type")
    var templateType: String = "",
    @SerializedName("item_pair_cfg")
    var itemPairCfg: NudgeTemplateItemPairObject?,
    @SerializedName("traits")
    var traitsCfg: ArrayList<String>?,
)
