/*
 * Builds exception reports for SDK validation and runtime failures and sends them through
 * ExceptionAPIHandler whenever CoreConstants.application is non-null. Most validation helpers
 * create an exception with a fixed or parameterised message and pass it to callExceptionAPI. That
 * method records the exception's stack trace, sends it, and rethrows only under the debug flags;
 * otherwise the helper returns false. The API-failure, ingest, nudge, network and internal-crash
 * reporters build their ExceptionDataObject directly and never throw. Every report carries the
 * source tag "SDK" and a timestamp from Converters.convertMillisToTimeString.
 */
package ai.zenlavik.android.sdk.core.utils

import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject
import ai.zenlavik.android.sdk.core.nudge.receivers.listeners.OnNudgeResponseListener
import ai.zenlavik.android.sdk.core.retrofit.api.ExceptionAPIHandler
import ai.zenlavik.android.sdk.core.retrofit.models.ExceptionDataObject
import retrofit2.Response

object ExceptionManager {
    /**
     * The message is built from className, so "Currency" gives "Invalid Currency provided". The
     * exception is only thrown by callExceptionAPI in debug mode; otherwise this returns false.
     */
    fun throwEnumException(eventType: String, className: String): Boolean {
        val typeError = "Invalid $className provided"
        val e = IllegalArgumentException(typeError)
        return callExceptionAPI(
            typeError,
            eventType,
            "IllegalArgumentException",
            e
        )
    }

    /**
     * Same message shape as throwEnumException, but keyed by a parameter name instead of a class
     * name.
     */
    fun throwInvalidException(eventType: String, paramName: String): Boolean {
        val typeError = "Invalid $paramName provided"
        val e = IllegalArgumentException(typeError)
        return callExceptionAPI(
            typeError,
            eventType,
            "IllegalArgumentException",
            e
        )
    }

    fun throwInitException(eventType: String): Boolean {
        val typeError = "init is required to provide context."
        val e = NullPointerException(typeError)
        return callExceptionAPI(
            typeError,
            eventType,
            "NullPointerException",
            e
        )
    }

    /**
     * With elementName "userId" the message reads "userId is required.", reported as a
     * NullPointerException.
     */
    fun throwIsRequiredException(eventType: String, elementName: String): Boolean {
        val typeError = "$elementName is required."
        val e = NullPointerException(typeError)
        return callExceptionAPI(
            typeError,
            eventType,
            "NullPointerException",
            e
        )
    }

    fun throwAPIFailException(apiName: String, response: Response<*>) {
        // For example, a 500 response yields "500 : " followed by the text of the raw OkHttp
        // response.
        val typeError = response.code().toString() + " : " + response.raw()
        val e = RuntimeException(typeError)
        // Only e.toString() is sent, meaning the class name and message without a stack trace, and
        // the exception is never thrown.
        val exceptionDataObject = ExceptionDataObject(
            "$apiName failed.",
            apiName,
            "RuntimeException",
            "SDK",
            e.toString(),
            Converters.convertMillisToTimeString(System.currentTimeMillis())
        )
        if (CoreConstants.application != null) {
            // This path and the ingest and nudge reporters pass true here, while the validation
            // path and the network and crash reporters pass false.
            ExceptionAPIHandler().exceptionTrackAPI(exceptionDataObject, true)
        }
    }

    fun throwIngestAPIFailException(response: String) {
        // Sends the given response text as the detail, with a fixed title and the "ingest/log"
        // event name.
        val exceptionDataObject = ExceptionDataObject(
            "ingest API Internal Check failed.",
            "ingest/log",
            "RuntimeException",
            "SDK",
            response,
            Converters.convertMillisToTimeString(System.currentTimeMillis())
        )
        if (CoreConstants.application != null) {
            ExceptionAPIHandler().exceptionTrackAPI(exceptionDataObject, true)
        }
    }

    fun throwInvalidSdkKeyException(eventType: String): Boolean {
        val typeError =
            "Please add <meta-data android:name=\"ai.zenlavik.android.sdk.APPLICATION_KEY\" android:value=\"SDK KEY\"/> in your AndroidManifest.xml file.\n\nOr use \"setSdkKey\" with Example Vendor in Application class."
        // The long setup instructions reach the report only inside the stack trace detail, while
        // the title is the shorter fixed text.
        val e = IllegalAccessException(typeError)

        return callExceptionAPI(
            "Invalid SDK Key Provided.",
            eventType,
            "IllegalAccessException",
            e
        )
    }

    fun throwRuntimeException(eventType: String, message: String): Boolean {
        val e = RuntimeException(message)
        return callExceptionAPI(
            message,
            eventType,
            "RuntimeException",
            e
        )
    }

    fun throwIllegalStateException(eventType: String, message: String): Boolean {
        val e = IllegalStateException(message)

        return callExceptionAPI(
            message,
            eventType,
            "IllegalStateException",
            e
        )
    }

    fun throwPageNumberException(eventType: String): Boolean {
        val message = "Page numbers should not be less then 1"
        val e = IllegalArgumentException(message)
        return callExceptionAPI(
            message,
            eventType,
            "IllegalArgumentException",
            e
        )
    }

    fun throwItemQuantityException(eventType: String): Boolean {
        val message = "Item Quantity should be 0 or greater than 0"
        val e = IllegalArgumentException(message)
        return callExceptionAPI(
            message,
            eventType,
            "IllegalArgumentException",
            e
        )
    }

    fun throwCurrencyNotSameException(eventType: String, valueName: String): Boolean {
        val message = "Currency for $valueName and item(s) should be same."
        val e = IllegalArgumentException(message)
        return callExceptionAPI(
            message,
            eventType,
            "IllegalArgumentException",
            e
        )
    }

    fun throwInvalidNudgeException(message: String, nudgeObject: BackendNudgeMainObject) {
        val e = IllegalArgumentException(message)
        // The listener is told about the error before reporting, and this happens even when
        // CoreConstants.application is null.
        OnNudgeResponseListener().onErrorNudgeListener(nudgeObject, message)

        // The detail joins the nudge object's text and the exception's text, so the rejected
        // payload can be inspected.
        val exceptionDataObject = ExceptionDataObject(
            message,
            CoreEventType.NudgeResponse.toString(),
            "IllegalArgumentException",
            "SDK",
            "Nudge Object:\n$nudgeObject \n\nException:\n$e",
            Converters.convertMillisToTimeString(System.currentTimeMillis())
        )
        if (CoreConstants.application != null) {
            ExceptionAPIHandler().exceptionTrackAPI(exceptionDataObject, true)
        }
    }

    fun throwInvalidNetworkException(message: String, speed: Int) {
        val e = IllegalArgumentException(message)

        // The speed is embedded in the detail, so a speed of 0 gives "Value:0" before the
        // exception text; the report uses the App event type.
        val exceptionDataObject = ExceptionDataObject(
            message,
            CoreEventType.App.toString(),
            "IllegalArgumentException",
            "SDK",
            "Value:$speed \n\nException:\n$e",
            Converters.convertMillisToTimeString(System.currentTimeMillis())
        )
        if (CoreConstants.application != null) {
            ExceptionAPIHandler().exceptionTrackAPI(exceptionDataObject, false)
        }
    }

    fun throwInternalCrashException(eventType: String, message: String, exception: Exception) {
        // The caller's stack trace is sent, but the type is always recorded as "RuntimeException"
        // whatever the exception's actual class.
        val exceptionDataObject = ExceptionDataObject(
            message,
            eventType,
            "RuntimeException",
            "SDK",
            exception.stackTraceToString(),
            Converters.convertMillisToTimeString(System.currentTimeMillis())
        )
        if (CoreConstants.application != null) {
            ExceptionAPIHandler().exceptionTrackAPI(exceptionDataObject, false)
        }
    }

    // Reports the exception and rethrows it only for debuggable apps in debug mode.
    private fun callExceptionAPI(
        title: String,
        eventType: String,
        exceptionType: String,
        exception: Exception
    ): Boolean {
        // stackTraceToString captures where the exception was created, which is inside the calling
        // helper.
        val exceptionDataObject = ExceptionDataObject(
            title,
            eventType,
            exceptionType,
            "SDK",
            exception.stackTraceToString(),
            Converters.convertMillisToTimeString(System.currentTimeMillis())
        )
        // Sending is skipped when no application is stored, but the debug rethrow below still
        // applies.
        if (CoreConstants.application != null) {
            ExceptionAPIHandler().exceptionTrackAPI(exceptionDataObject, false)
        }
        if (CoreConstants.isDebugMode && CoreConstants.isAppDebuggable) {
            throw exception
        }
        // This line is reached whenever no rethrow happens, so every Boolean helper in this object
        // returns false.
        return false
    }
}
