/*
 * Checks an untyped event object against the search rules and maps it to an InternalSearchObject,
 * returning null at the first failed check. The object must be a SearchObject whose searchModule
 * names a ModuleType and whose page is not negative. Every result item must then pass
 * CoreConstants.isSearchItemModelObjectValid and the local id and type check. Results that pass
 * are deduplicated by itemId, keeping the first occurrence, so ids 1, 1, 2 become 1, 2. The shared
 * CoreConstants.impressionItemsList is emptied just before mapping.
 */
package ai.zenlavik.android.sdk.core.validators

import ai.zenlavik.android.sdk.core.event_models.CoreEventMappers
import ai.zenlavik.android.sdk.core.event_models.InternalSearchObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.SearchObject
import ai.zenlavik.android.sdk.core.event_models.item_objects.SearchItemModel
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.ModuleType
import ai.zenlavik.android.sdk.core.event_types.SearchItemType
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

internal object SearchEventValidator {
    /**
     * This method validates the given object and responds back with the mapped [InternalSearchObject].
     * @param [logObject] In theory it can be any but to process it, its needed to be instance of [SearchObject]
     * @return [InternalSearchObject] - if everything was successful.
     */
    fun validateSearchObject(logObject: Any): InternalSearchObject? {
        if (logObject !is SearchObject) {
            ExceptionManager.throwInvalidException(
                CoreEventType.Search.toString(),
                SearchObject::class.java.simpleName
            )
            return null
        }

        // The check uses ModuleType, but the name reported on failure is the literal
        // SearchModuleType.
        if (!CoreConstants.enumContainsString<ModuleType>(logObject.searchModule.toString())) {
            ExceptionManager.throwEnumException(
                CoreEventType.Search.toString(),
                "SearchModuleType"
            )
            return null
        }

        if (logObject.page < 0) {
            ExceptionManager.throwPageNumberException(CoreEventType.Search.toString())
            return null
        }

        // The all call stops at the first invalid item, and because of || verifySearchResultsItems
        // runs only when every item passed the first check; reporting happens inside those calls.
        if (!logObject.resultsList.all {
                CoreConstants.isSearchItemModelObjectValid(
                    it,
                    CoreEventType.Search
                )
            } || !verifySearchResultsItems(logObject.resultsList)) {
            return null
        }

        // Filtering out duplicate items objects
        logObject.resultsList = logObject.resultsList.distinctBy { it.itemId }

        // This runs only on the success path, so a rejected search leaves the shared impression
        // list untouched.
        CoreConstants.impressionItemsList.clear()

        return CoreEventMappers.mapSearchObjectToInternalSearchObject(logObject)
    }

    /**
     * Walks the items in order and returns at the first one with an empty itemId or an itemType
     * outside SearchItemType, passing back the Boolean that ExceptionManager gives; true means no
     * item failed.
     */
    private fun verifySearchResultsItems(resultsList: List<SearchItemModel>): Boolean {
        resultsList.forEach {
            if (it.itemId.isEmpty()) {
                return ExceptionManager.throwIsRequiredException(
                    CoreEventType.Search.toString(),
                    "search result_item_id"
                )
            }
            if (!CoreConstants.enumContainsString<SearchItemType>(it.itemType)) {
                return ExceptionManager.throwEnumException(
                    CoreEventType.Search.toString(),
                    SearchItemType::class.java.simpleName
                )
            }
        }
        return true
    }
}
