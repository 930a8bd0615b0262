/*
 * Gson-mapped page event payload, serialized with snake_case keys such as render_time.
 */
package ai.zenlavik.android.sdk.core.event_models

import com.google.gson.annotations.SerializedName

/**
 * Only meta has a default (null), so path, title, duration and renderTime must all be passed when
 * constructing.
 */
data class InternalPageObject(
    @SerializedName("path")
    var path: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("duration")
    var duration: Float,

    @SerializedName("render_time")
    var renderTime: Int,

    @SerializedName("meta")
    var meta: Any? = null,
)
