/*
 * Holds a block reason and remarks, both nullable and defaulting to empty strings.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

data class BlockedObject(
    var reason: String? = "",
    var remarks: String? = ""
)
