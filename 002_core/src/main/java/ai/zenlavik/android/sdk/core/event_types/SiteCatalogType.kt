/*
 * Three site catalog kinds; toString returns the lowercase value, such as "clinic".
 */
package ai.zenlavik.android.sdk.core.event_types

enum class SiteCatalogType(private val value: String) {
    Pharmacy("pharmacy"),
    Clinic("clinic"),
    Community("community"),
    ;

    override fun toString(): String = value
}
