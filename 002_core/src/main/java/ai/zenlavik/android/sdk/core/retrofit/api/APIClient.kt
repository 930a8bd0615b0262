/*
 * Builds the Retrofit instance that the API handlers use to create their service interfaces. It
 * uses Gson for JSON bodies and reads the base URL from CoreConstants at the moment the client is
 * built.
 */
package ai.zenlavik.android.sdk.core.retrofit.api

import ai.zenlavik.android.sdk.core.utils.CoreConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIClient {

  private fun getBaseUrl(): String {
    return CoreConstants.apiBaseUrl
  }

  fun getClient(): Retrofit {
    // retrofit instance
    val httpLoggingInterceptor = HttpLoggingInterceptor()
    // BODY level logs full request and response bodies, including headers; only a debuggable app
    // logs them.
    httpLoggingInterceptor.level =
        if (CoreConstants.isAppDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    // Each getClient call builds a fresh OkHttpClient and Retrofit. Connect, write and read each
    // time out after 30 seconds, and the logging interceptor sees every request.
    val okHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .build()

    return Retrofit.Builder()
        .baseUrl(getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
  }
}
