/*
 * Holds one process-wide click handler in the companion object.
 */
package ai.zenlavik.android.sdk.core.nudge.interfaces

class NudgeOnClickObject(){
    companion object {
        var nudgeOnClickInterface: NudgeOnClickInterface? = null
    }
}
