/*
 * Checks an untyped event object before it becomes an internal app event. It must be an AppObject,
 * its action's text must match an AppAction value, and startTime must not be negative, checked in
 * that order. The first failure is reported to ExceptionManager, and null is returned if that call
 * returns. Only an object that passes every check reaches CoreEventMappers.
 */
package ai.zenlavik.android.sdk.core.validators

import ai.zenlavik.android.sdk.core.event_models.CoreEventMappers
import ai.zenlavik.android.sdk.core.event_models.InternalAppObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.AppObject
import ai.zenlavik.android.sdk.core.event_types.AppAction
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

/*Verify provided AppObject with internal need, and map into correct constraints*/
internal object AppEventValidator {
    fun validateAppObject(logObject: Any): InternalAppObject? {

        if (logObject !is AppObject) {
            ExceptionManager.throwInvalidException(
                CoreEventType.App.toString(),
                AppObject::class.java.simpleName
            )
            return null
        }

        // Matching is by toString, so an action passes when its text equals the text of any
        // AppAction value. The list is rebuilt on each call.
        val validAction =
            logObject.action.toString() in AppAction.values().asSequence()
                .map { it.toString() }
                .toList()

        if (!validAction) {
            ExceptionManager.throwEnumException(
                CoreEventType.App.toString(),
                AppAction::class.java.simpleName
            )
            return null
        }

        // Zero is accepted, and only negative start times are rejected.
        if (logObject.startTime < 0) {
            ExceptionManager.throwInvalidException(CoreEventType.App.toString(), "startTime")
            return null
        }

        return CoreEventMappers.mapAppObjectToInternalAppObject(logObject)
    }
}
