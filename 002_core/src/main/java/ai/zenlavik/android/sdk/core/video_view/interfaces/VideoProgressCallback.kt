/*
 * Declares progress listener callbacks: tracked position with duration, position changes flagged
 * fromUser, and touch start and stop.
 */
package ai.zenlavik.android.sdk.core.video_view.interfaces

interface VideoProgressCallback {
    fun onTrackProgress(currentPosition: Int, duration: Int)
    fun onProgressChanged(currentPosition: Int, fromUser: Boolean)
    fun onStartTrackingTouch(currentPosition: Int)
    fun onStopTrackingTouch(currentPosition: Int)
}
