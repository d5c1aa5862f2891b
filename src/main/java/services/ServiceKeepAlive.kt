package services

import androidx.media3.session.MediaSessionService

/** Whether the playback service stays up without its task: while a session's player has items and plays. */
object ServiceKeepAlive {
    @JvmStatic
    fun shouldKeepRunning(service: MediaSessionService): Boolean =
        service.sessions.any { it.player.playWhenReady && it.player.mediaItemCount > 0 }
}
