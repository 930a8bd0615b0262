package ai.zenlavik.android.sdk.core.validators

import ai.zenlavik.android.sdk.core.event_models.CoreEventMappers
import ai.zenlavik.android.sdk.core.event_models.InternalPageObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.PageObject
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

internal object PageEventValidator {
    /**
     * This method validates the given object and responds back with the mapped
     * [InternalPageObject].
     * @param [logObject] In theory it can be any but to process it, its needed to be instance of [PageObject].
     * @return [InternalPageObject] - if everything was successful.
     */
    fun validatePageObject(logObject: Any): InternalPageObject? {
        if (logObject !is PageObject) {
            ExceptionManager.throwInvalidException(
                CoreEventType.Page.toString(),
                PageObject::class.java.simpleName
            )
            return null
        }

        if (logObject.path.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Page.toString(),
                "path_value"
            )
            return null
        }

        if (logObject.title.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Page.toString(),
                "title_value"
            )
            return null
        }

        // Zero duration is accepted; only negative values fail.
        if (logObject.duration < 0) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Page.toString(),
                "duration_value"
            )
            return null
        }

        // Negative render time is rejected before the 5000 cap below, so a negative value is never
        // turned into 0.
        if (logObject.renderTime < 0) {
            ExceptionManager.throwInvalidException(
                CoreEventType.Page.toString(),
                "render_time"
            )
            return null
        }

        // Values above 5000 are replaced by 0 on the caller's object. 5000 itself is kept, while
        // 5001 becomes 0.
        if (logObject.renderTime > 5000) {
            logObject.renderTime = 0
        }

        return CoreEventMappers.mapPageObjectToInternalPageObject(logObject)
    }
}
