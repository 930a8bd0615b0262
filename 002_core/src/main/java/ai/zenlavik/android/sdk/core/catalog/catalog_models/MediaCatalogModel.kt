/*
 * Holds one media catalog entry that Gson reads from JSON, mapping the id, name and description
 * keys onto prefixed property names.
 */
package ai.zenlavik.android.sdk.core.catalog.catalog_models

import com.google.gson.annotations.SerializedName

/**
 * Only mediaId is non-null and required; the other fields are nullable, with empty or zero
 * defaults for Kotlin callers.
 */
data class MediaCatalogModel(
    @SerializedName("id")
    var mediaId: String,
    @SerializedName("name")
    var mediaName: String? = "",
    @SerializedName("description")
    var mediaDescription: String? = "",
    @SerializedName("length")
    var length: Int? = 0,
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("resolution")
    var resolution: String? = "",
    @SerializedName("language")
    var language: String? = ""
)
