/*
 * Gson-mapped search event payload carrying the query, the searched module and its SearchItemModel
 * results.
 */
package ai.zenlavik.android.sdk.core.event_models

import ai.zenlavik.android.sdk.core.event_models.item_objects.SearchItemModel

import com.google.gson.annotations.SerializedName

/**
 * Property searchModule is written under the JSON key module; page defaults to 1 only when built
 * in Kotlin, since Gson without a no-arg constructor skips defaults.
 */
data class InternalSearchObject(
    @SerializedName("query")
    var query: String,

    @SerializedName("module")
    var searchModule: String,

    @SerializedName("results_list")
    var resultsList: List<SearchItemModel>,

    @SerializedName("filter")
    var filter: Any? = null,

    @SerializedName("page")
    var page: Int = 1,

    @SerializedName("meta")
    var meta: Any? = null
)
