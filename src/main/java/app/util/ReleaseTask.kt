package app.util

import androidx.media3.common.Player

/**
 * Work posted to the main looper for a player that must be touched on its own thread. Kind 24
 * stops [target] and clears its queue; a failure there is dropped, as on the main-thread path of
 * the caller.
 */
class ReleaseTask(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        if (kind == 24) {
            val player = target as Player
            runCatching {
                player.setPlayWhenReady(false)
                player.clearMediaItems()
                player.stop()
            }
        }
    }
}
