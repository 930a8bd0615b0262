/*
 * Fetches backend nudges for the current user and passes each one to BackendNudgeScheduler. Both
 * public methods follow the same path. They initialise PaperObject, read the nudge user id and
 * stop if it is empty, then enqueue an asynchronous call whose callback schedules every returned
 * nudge. getInAppMessage also requires the app to be open and sends a screen type. Errors are
 * handed to ExceptionManager rather than returned, so callers never get a result back.
 */
package ai.zenlavik.android.sdk.core.nudge.repository

import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.nudge.BackendNudgeScheduler
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeScreenType
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject
import ai.zenlavik.android.sdk.core.retrofit.api.APIClient
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.retrofit.interfaces.APIInterface
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import android.content.Context
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NudgeRepository {

    fun getNotification(context: Context) {

        // PaperObject is initialised on every call, before the user id is read.
        PaperObject.init(context)
        // Check UserId
        val userId = CoreConstants.getUserIdForNudges()
        // An empty id ends the call with no request and nothing scheduled.
        if (userId.isEmpty()) return

        // Hit API
        val apiInterface = APIClient.getClient().create(APIInterface::class.java)
        // enqueue returns at once, so this method finishes before any nudge is scheduled.
        val call: Call<ArrayList<BackendNudgeMainObject>> =
            apiInterface.getNotificationNudge(CoreConstants.sdkKey, userId)
        call.enqueue(object : Callback<ArrayList<BackendNudgeMainObject>> {
            override fun onResponse(
                call: Call<ArrayList<BackendNudgeMainObject>>,
                response: Response<ArrayList<BackendNudgeMainObject>>,
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null or empty list schedules nothing. A list of
                    // two nudges leads to two schedule calls in list order, each on a new
                    // BackendNudgeScheduler.
                    if (response.body() != null && response.body()!!.isNotEmpty()) {
                        for (notification in response.body()!!) {
                            // schedule each nudge notification
                            BackendNudgeScheduler().schedule(context, notification)
                        }
                    }
                } else {
                    // Non-2xx statuses go to ExceptionManager together with the whole response.
                    ExceptionManager.throwAPIFailException("nudge fetch API", response)
                }
            }

            override fun onFailure(
                call: Call<ArrayList<BackendNudgeMainObject>>,
                throwable: Throwable,
            ) {
                // The failed call is cancelled before the error is reported. A throwable with no
                // message is reported as the text "null", because toString on a null String?
                // yields that.
                call.cancel()
                ExceptionManager.throwRuntimeException(
                    CoreEventType.NudgeResponse.toString(),
                    throwable.message.toString(),
                )
            }
        })
    }

    fun getInAppMessage(
        context: Context,
        nudgeScreenType: NudgeScreenType,
    ) {

        PaperObject.init(context)

        // Check UserId
        val userId = CoreConstants.getUserIdForNudges()
        // In-app messages need a non-empty user id and CoreConstants.isAppOpen being true. If
        // either check fails, no request is made.
        if (userId.isEmpty()) return

        // Check App Visibility
        if (!CoreConstants.isAppOpen) return

        // Hit API
        val apiInterface = APIClient.getClient().create(APIInterface::class.java)
        // The screen type is sent as its toString() text.
        val call: Call<ArrayList<BackendNudgeMainObject>> =
            apiInterface.getInAppMessageNudge(
                CoreConstants.sdkKey,
                userId,
                nudgeScreenType.toString(),
            )
        call.enqueue(object : Callback<ArrayList<BackendNudgeMainObject>> {
            override fun onResponse(
                call: Call<ArrayList<BackendNudgeMainObject>>,
                response: Response<ArrayList<BackendNudgeMainObject>>,
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.isNotEmpty()) {
                        for (notification in response.body()!!) {
                            // schedule each nudge notification
                            BackendNudgeScheduler().schedule(context, notification)
                        }
                    }
                } else {
                    ExceptionManager.throwAPIFailException("nudge fetch API", response)
                }
            }

            override fun onFailure(
                call: Call<ArrayList<BackendNudgeMainObject>>,
                throwable: Throwable,
            ) {
                call.cancel()
                ExceptionManager.throwRuntimeException(
                    CoreEventType.NudgeResponse.toString(),
                    throwable.message.toString(),
                )
            }
        })
    }

    /**
     * Parses a fixed JSON literal with Gson; the !! throws a NullPointerException if parsing
     * yields null.
     */
    private fun getLocalNotification():BackendNudgeMainObject {
        val nudgeJson =
            "{\"ref\":\"adp_306\",\"time\":\"2024-04-12T11:54:00+02:00\",\"nd\":" +
                    "{\"type\":\"message\",\"message\":" +
                    "{\"title\":\"test <b>Hello</b> World\"," +
                    "\"tmpl_cfg\":{\"tmpl_type\":\"\",\"item_pair_cfg\":{\"item_type\":\"\",\"pair_rank_type\":\"\"}}," +
                    "\"body\":\"<p>hello <i>World</i> from office</p>\"," +
                    "\"tags\":[\"incentive\"]},\"recommend\":null," +
                    "\"render_method\":\"push_notification\",\"cta\":\"redirect\",\"render_page\":\"\"},\"expire_at\":\"2025-04-15T12:10:48Z\",\"extra\":{}}"
        return Gson().fromJson(
            nudgeJson,
            BackendNudgeMainObject::class.java,
        )!!
    }
}
