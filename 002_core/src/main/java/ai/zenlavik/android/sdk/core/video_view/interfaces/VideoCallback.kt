/*
 * Declares the listener that a CFVideoPlayer reports to; every callback passes the player except
 * onBuffering, which gets only a percent.
 */
package ai.zenlavik.android.sdk.core.video_view.interfaces

import ai.zenlavik.android.sdk.core.video_view.CFVideoPlayer

interface VideoCallback {
    fun onStarted(player: CFVideoPlayer)
    fun onPaused(player: CFVideoPlayer)
    fun onPreparing(player: CFVideoPlayer)
    fun onPrepared(player: CFVideoPlayer)
    fun onBuffering(percent: Int)
    fun onError(player: CFVideoPlayer, e: Exception)
    fun onCompletion(player: CFVideoPlayer)
    /**
     * isShowing tells whether the controls are now shown.
     */
    fun onToggleControls(player: CFVideoPlayer, isShowing: Boolean)
}
