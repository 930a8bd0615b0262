/*
 * Checks an untyped identify event and maps it to an InternalIdentifyObject, changing shared state
 * along the way. In order, it requires an IdentifyObject, a non-empty userId, an action whose text
 * matches an IdentityAction value, and a non-empty blocked reason for Blocked or UnBlocked. The
 * first failure is reported to ExceptionManager, and null is returned if that call returns. A
 * passing Logout sets CoreConstants.logoutEvent, any other action passes userId to a new CFSetup,
 * and the blocked detail is cleared for non-block actions before mapping.
 */
package ai.zenlavik.android.sdk.core.validators

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.event_models.CoreEventMappers
import ai.zenlavik.android.sdk.core.event_models.InternalIdentifyObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.IdentifyObject
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.IdentityAction
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

/*Verify provided IdentityObject with internal need, and map into correct constraints*/
internal object IdentifyEventValidator {

    fun validateIdentifyObject(logObject: Any): InternalIdentifyObject? {

        if (logObject !is IdentifyObject) {
            ExceptionManager.throwInvalidException(
                CoreEventType.Identify.toString(), IdentifyObject::class.java.simpleName
            )
            return null
        }

        if (logObject.userId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Identify.toString(),
                "userId"
            )
            return null
        }

        val validAction =
            logObject.action.toString() in IdentityAction.values().asSequence()
                .map { it.toString() }
                .toList()

        if (!validAction) {
            ExceptionManager.throwEnumException(
                CoreEventType.Identify.toString(),
                IdentityAction::class.java.simpleName
            )
            return null
        }

        if ((logObject.action == IdentityAction.Blocked) || (logObject.action ==
                    IdentityAction.UnBlocked)
        ) {
            // When blocked itself is null, the safe call yields null, so a missing blocked object
            // fails the same way as an empty reason.
            if (logObject.blocked?.reason.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    CoreEventType.Identify.toString(),
                    "reason for blocked/unblocked is required."
                )
                return null
            }
        }

        // These side effects run only after every check has passed, so a rejected event leaves the
        // logout flag and the stored user id untouched.
        if (logObject.action == IdentityAction.Logout) {
            CoreConstants.logoutEvent = true
        } else {
            CFSetup().updateUserId(logObject.userId)
        }

        if ((logObject.action != IdentityAction.Blocked) && (logObject.action !=
                    IdentityAction.UnBlocked)
        ) {
            // This writes to the caller's object, so the caller sees blocked set to null after the
            // call.
            logObject.blocked = null
        }

        return CoreEventMappers.mapIdentifyObjectToInternalIdentifyObject(logObject)
    }
}
