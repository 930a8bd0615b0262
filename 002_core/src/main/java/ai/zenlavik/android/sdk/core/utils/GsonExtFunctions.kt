/*
 * Converts values between types by serializing them to a JSON string with Gson and parsing that
 * string back into the target type.
 */
package ai.zenlavik.android.sdk.core.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Gson parses untyped numbers as Double, so an Int field of 1 comes back as 1.0 in the map.
 */
fun <T> T.serializeToMap(): Map<String, Any?> {
    val jsonString = Gson().toJson(this)
    return Gson().fromJson(jsonString, object : TypeToken<Map<String, Any?>>() {}.type)
}

inline fun <reified T> Map<String, Any?>.toDataClass(): T {
    val jsonString: String = Gson().toJson(this)
    return Gson().fromJson(jsonString, object : TypeToken<T>() {}.type)
}

inline fun <I, reified O> I.convert(): O {
    val jsonString: String = Gson().toJson(this)
    return Gson().fromJson(jsonString, object : TypeToken<O>() {}.type)
}
