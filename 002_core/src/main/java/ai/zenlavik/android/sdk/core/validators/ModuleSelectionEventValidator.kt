package ai.zenlavik.android.sdk.core.validators

import ai.zenlavik.android.sdk.core.event_models.CoreEventMappers
import ai.zenlavik.android.sdk.core.event_models.InternalModuleSelectionObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.ModuleSelectionObject
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.ModuleType
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

internal object ModuleSelectionEventValidator {
    /**
     * This method validates the given object and responds back with the mapped [InternalModuleSelectionObject].
     * @param [logObject] In theory it can be any but to process it, its needed to be instance of [ModuleSelectionObject]
     * @return [InternalModuleSelectionObject] - if everything was successful.
     */
    fun validateModuleSelectionObject(logObject: Any): InternalModuleSelectionObject? {
        // Any object that is not a ModuleSelectionObject is reported through ExceptionManager.
        // Null is returned if that call comes back instead of throwing.
        if (logObject !is ModuleSelectionObject) {
            ExceptionManager.throwInvalidException(
                CoreEventType.ModuleSelection.toString(),
                ModuleSelectionObject::class.java.simpleName
            )
            return null
        }

        // Only the type is validated, by its toString() name against the ModuleType constants. All
        // other fields reach the mapper unchecked.
        if (!CoreConstants.enumContainsString<ModuleType>(logObject.type.toString())) {
            ExceptionManager.throwEnumException(
                CoreEventType.ModuleSelection.toString(),
                ModuleType::class.java.simpleName
            )
            return null
        }

        return CoreEventMappers.mapModuleObjectToInternalModuleSelectionObject(logObject)
    }
}
