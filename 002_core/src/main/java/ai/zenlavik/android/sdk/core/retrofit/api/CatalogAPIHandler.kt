/*
 * Sends catalog items to the server for one subject and keeps unsent items in local storage under
 * that subject. callCatalogAPI serializes the list and enqueues the upload. When the request fails
 * or the server answers 5xx, the callbacks hand the items to updateCatalogArray, which appends
 * them to what PaperObject already holds so a later send can include them.
 */
package ai.zenlavik.android.sdk.core.retrofit.api

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.retrofit.data.PaperObject
import ai.zenlavik.android.sdk.core.retrofit.interfaces.APIInterface
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import android.util.Log
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CatalogAPIHandler {

  /**
   * A null item is ignored. Otherwise readCatalog must return a list for the subject, since the !!
   * turns a null into an exception before anything is written.
   */
  fun updateCatalogItem(subject: CatalogSubject, catalogObject: Any?) {
    if (catalogObject != null) {
      val prevEvent = PaperObject.readCatalog(subject)!!
      prevEvent.add(catalogObject)
      PaperObject.writeCatalog(subject, prevEvent)
    }
  }

  /**
   * Appends every item in order to the stored list and writes it back once; an empty array
   * rewrites the list unchanged.
   */
  fun updateCatalogArray(subject: CatalogSubject, catalogArray: ArrayList<Any>) {
    val prevEvent = PaperObject.readCatalog(subject)!!
    for (item in catalogArray) {
      prevEvent.add(item)
    }
    PaperObject.writeCatalog(subject, prevEvent)
  }

  /**
   * Duplicates, by equals, are dropped before sending. A transport failure or a server error (5xx)
   * puts the items back in storage. Any non-success HTTP response is reported.
   */
  fun callCatalogAPI(catalogMainObject: List<Any>, catalogSubject: String, sdkToken: String) {
    val data =
        Gson()
            .toJson(catalogMainObject.distinct())
            .toRequestBody(("application/json").toMediaTypeOrNull())
    val apiService = APIClient.getClient().create(APIInterface::class.java)
    val call = apiService.updateCatalog(sdkToken, catalogSubject, data)

    call.enqueue(
        object : Callback<Void> {
          override fun onResponse(call: Call<Void>, response: Response<Void>) {

            if (CoreConstants.isDebugMode && CoreConstants.isAppDebuggable) {
              Log.d(CoreConstants.SDKLogTag, Gson().toJson(catalogMainObject))
            }

            if (!response.isSuccessful) {
              if (response.code() >= 500) {
                // The original list is stored again, duplicates included, and only when the
                // subject string maps to a CatalogSubject; otherwise the items are not kept.
                CatalogSubject.fromValue(catalogSubject)?.let {
                  updateCatalogArray(it, catalogMainObject.toCollection(ArrayList()))
                }
              }
              ExceptionManager.throwAPIFailException(catalogSubject + " catalog API", response)
            }
          }

          override fun onFailure(call: Call<Void>, throwable: Throwable) {
            call.cancel()
            val subject = CatalogSubject.fromValue(catalogSubject)
            if (subject != null) {
              updateCatalogArray(subject, catalogMainObject.toCollection(ArrayList()))
            }
          }
        })
  }
}
