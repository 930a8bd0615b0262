package ai.zenlavik.android.sdk.loyalty.event_models.event_objects

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a level up / level down event from a specific module.
 *
 * @property prevLevel (mandatory) The level the user is upgrading / downgrading from
 * @property newLevel (mandatory) The level the user is upgrading / downgrading to
 * @property moduleId (optional) The ID of the level module from where the level up / down event is fired
 * @property meta (optional) Used to capture any additional information the tracker developer require
 */
data class LevelObject(
        // Mandatory
        @SerializedName("prev_level")
        var prevLevel: Int,
        @SerializedName("new_level")
        var newLevel: Int,
        // Optional
        @SerializedName("module_id")
        var moduleId: String? = null,
        @SerializedName("meta")
        var meta: Any? = null
)
