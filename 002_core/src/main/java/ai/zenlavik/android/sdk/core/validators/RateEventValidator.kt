package ai.zenlavik.android.sdk.core.validators

import ai.zenlavik.android.sdk.core.event_models.CoreEventMappers
import ai.zenlavik.android.sdk.core.event_models.InternalRateObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.RateObject
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.RateType
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

internal object RateEventValidator {
    /**
     * This method validates the given object and responds back with the mapped [InternalRateObject].
     * @param [logObject] In theory it can be any but to process it, its needed to be instance of [RateObject]
     * @return [InternalRateObject] - if everything was successful.
     */
    fun validateRateObject(logObject: Any): InternalRateObject? {
        if (logObject !is RateObject) {
            ExceptionManager.throwInvalidException(
                CoreEventType.Rate.toString(),
                RateObject::class.java.simpleName
            )
            return null
        }

        // Both bounds are inclusive: 0 and 5 pass, -1 and 6 fail. The range is checked before the
        // type, so an out-of-range value is reported even when the type is also invalid.
        if (logObject.rateValue < 0 || logObject.rateValue > 5) {
            ExceptionManager.throwIllegalStateException(
                CoreEventType.Rate.toString(),
                "Rate Value should be 0 to 5 (both inclusive)"
            )
            return null
        }

        if (!CoreConstants.enumContainsString<RateType>(logObject.type.toString())) {
            ExceptionManager.throwEnumException(
                CoreEventType.Rate.toString(),
                RateType::class.java.simpleName
            )
            return null
        }

        // An empty subject_id is reported only after the value and type checks pass. Only the
        // first failing check is reported.
        if (logObject.subjectId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                CoreEventType.Rate.toString(),
                "subject_id"
            )
            return null
        }

        return CoreEventMappers.mapRateObjectToInternalRateObject(logObject)
    }
}
