/*
 * Records a selected module type with optional untyped metadata.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.ModuleType

data class ModuleSelectionObject(
    var type: ModuleType,
    var meta: Any? = null
)
