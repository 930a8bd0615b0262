/*
 * Declares the Retrofit endpoints the SDK calls, relative to the base URL of the Retrofit instance
 * that builds it. Each call sends the Authorization header value exactly as given. The three POSTs
 * send a prebuilt JSON RequestBody and ignore the response body. The two GETs fetch nudges for one
 * subject id.
 */
package ai.zenlavik.android.sdk.core.retrofit.interfaces

import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeRenderMethodType
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface APIInterface {

    @POST("ingest/log")
    @Headers("Content-Type: application/json")
    fun trackEvent(
        @retrofit2.http.Header("Authorization") authHeader: String,
        @Body trackEventRequestBodyObject: RequestBody
    ): Call<Void>

    @POST("ingest/sdk/crash")
    @Headers("Content-Type: application/json")
    fun ingestExceptionEvent(
        @retrofit2.http.Header("Authorization") authHeader: String,
        @Body exceptionRequestBodyObject: RequestBody
    ): Call<Void>

    /**
     * subject fills the {subject} path segment, so each catalog subject posts to its own URL.
     */
    @POST("ingest/catalog/{subject}")
    @Headers("Content-Type: application/json")
    fun updateCatalog(
        @retrofit2.http.Header("Authorization") authHeader: String,
        @Path("subject") subject: String, @Body trackEventRequestBodyObject: RequestBody
    ): Call<Void>

    /**
     * render_method defaults to the PushNotification type's string form. This query is all that
     * separates the call from getInAppMessageNudge on the same path.
     */
    @GET("nudge/sdk/{subject_id}")
    fun getNotificationNudge(
        @retrofit2.http.Header("Authorization") authHeader: String,
        @Path("subject_id") userID: String,
        @Query("render_method") renderMethod: String = NudgeRenderMethodType.PushNotification.toString()
    ): Call<ArrayList<BackendNudgeMainObject>>

    /**
     * Adds render_page to request one screen's nudges, and render_method defaults to the
     * InAppMessage type.
     */
    @GET("nudge/sdk/{subject_id}")
    fun getInAppMessageNudge(
        @retrofit2.http.Header("Authorization") authHeader: String,
        @Path("subject_id") userID: String,
        @Query("render_page") nudgeScreenType: String,
        @Query("render_method") renderMethod: String = NudgeRenderMethodType.InAppMessage.toString()
    ): Call<ArrayList<BackendNudgeMainObject>>

}
