/*
 * Sends one "stop" request for the owner's current device, session and track, with false where
 * start and heartbeat requests pass true. The value passed as sessionId is used as the bearer
 * token; stopSession passes its auth token here.
 */
package com.example.spotifyclone.playback

import com.example.spotifyclone.network.PlaybackSessionHeartbeatRequest
import java.util.concurrent.CancellationException

internal class PlaybackSessionStopJob(private val owner: PlaybackSessionManager, private val sessionId: String) {
    suspend fun run() {
        val request = PlaybackSessionHeartbeatRequest(
            owner.deviceIdProvider() as String,
            owner.sessionIdProvider() as String,
            owner.currentTrackId,
            owner.currentTrackTitle,
            false,
            "stop"
        )
        try {
            PlaybackSessionManager.sendHeartbeat(owner, sessionId, request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
