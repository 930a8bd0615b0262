/*
 * Holds a latitude and longitude pair; Gson reads and writes them under the JSON keys set by
 * SerializedName, and both default to 0.0.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.item_objects

import com.google.gson.annotations.SerializedName

data class CoordinatesObject(

    @SerializedName("lat")
    var lat: Double = 0.0,

    @SerializedName("lon")
    var lon: Double = 0.0,
)
