/*
 * Same string round trip as CatalogSubject, limited to user, site and media.
 */
package ai.zenlavik.android.sdk.core.catalog.catalog_models

enum class CoreCatalogType(private val value: String) {
    User("user"),
    Site("site"),
    Media("media");

    companion object {
        /**
         * Returns null when no value matches.
         */
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
    }
    override fun toString(): String = value
}
