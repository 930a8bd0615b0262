/*
 * Gson model of a nudge message, holding title, body, tags and an optional template config.
 */
package ai.zenlavik.android.sdk.core.nudge.models

import com.google.gson.annotations.SerializedName

/**
 * Only templateConfig has no default value, so it must always be passed when building this in
 * code.
 */
data class NudgeMessageObject(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("body")
    var body: String = "",
    @SerializedName("tmpl_cfg")
    var templateConfig: NudgeTemplateObject?,
    @SerializedName("tags")
    var tags: ArrayList<String> = ArrayList(),
)
