/*
 * Mutable value holder for a search event, pairing the query and its ModuleType with the list of
 * SearchItemModel results.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_models.item_objects.SearchItemModel
import ai.zenlavik.android.sdk.core.event_types.ModuleType

/**
 * Only query, searchModule and resultsList are required, since page defaults to 1 and filter and
 * meta to null.
 */
data class SearchObject(
    var query: String,
    var searchModule: ModuleType,
    var resultsList: List<SearchItemModel>,
    var filter: Any? = null,
    var page: Int = 1,
    var meta: Any? = null
) {
}
