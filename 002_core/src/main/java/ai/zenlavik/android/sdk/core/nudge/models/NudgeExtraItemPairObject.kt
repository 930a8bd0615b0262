/*
 * Gson model holding lists of ids and names, each empty by default.
 */
package ai.zenlavik.android.sdk.core.nudge.models

import com.google.gson.annotations.SerializedName

data class NudgeExtraItemPairObject (
    @SerializedName("ids")
    var ids: List<String> = listOf(),
    @SerializedName("names")
    var names: List<String> = listOf()
)
