/*
 * Store entry that Gson maps to the JSON keys id, lat and lon.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * Coordinates left unset default to 0.0, not null.
 */
data class StoreObject(
    @SerializedName("id")
    var id : String = "",   //Mandatory
    @SerializedName("lat")
    var lat : Double? = 0.0,//Nullable
    @SerializedName("lon")
    var lon : Double? = 0.0  //Nullable
)
