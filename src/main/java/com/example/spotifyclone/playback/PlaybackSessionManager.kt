/*
 * Reports to the backend which track this device is playing. startSession sends a "start" request,
 * then every 45 seconds a "heartbeat" with the current track fields. The loop ends when the token
 * disappears, the blocked check turns true, the job is cancelled, or the backend answers
 * PAUSED_BY_OTHER_DEVICE, which sets takeoverDevice and calls onTakeover. stopSession cancels the
 * loop and launches PlaybackSessionStopJob to send "stop". The providers are invoked and cast at
 * each use, so every request reads fresh values.
 */
package com.example.spotifyclone.playback

import app.diagnostics.AppLogger
import app.session.CoroutineScope
import app.viewmodel.DependencyProvider
import app.viewmodel.StateReader
import app.viewmodel.ViewModelAction
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.PlaybackSessionHeartbeatRequest
import com.example.spotifyclone.network.PlaybackSessionHeartbeatResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PlaybackSessionManager(
    private val scope: CoroutineScope,
    private val tokenProvider: DependencyProvider,
    val deviceIdProvider: StateReader,
    private val isBlockedProvider: StateReader,
    private val onTakeover: ViewModelAction
) {
    val sessionIdProvider = DependencyProvider(27)
    /**
     * At most one loop runs: startSession cancels the previous job before launching a new one.
     */
    private var heartbeatJob: Job? = null
    private val dispatcher = Dispatchers.IO

    /**
     * Written by startSession and read on the IO thread by the loop and the stop job, hence
     * volatile.
     */
    @Volatile
    var currentTrackId: String = ""

    @Volatile
    var currentTrackTitle: String = ""

    /**
     * Makes logging fire only on transitions, so a long outage logs one failure and then one
     * recovery.
     */
    @Volatile
    private var heartbeatFailed: Boolean = false

    val takeoverDevice = MutableStateFlow<String?>(null)

    fun startSession(trackId: String, trackTitle: String) {
        // Without a token nothing changes, and a running loop keeps going.
        val token = tokenProvider() as String? ?: return
        if (isBlockedProvider() as Boolean) return
        // The same track with a live loop is a no-op; the same track after the loop has ended
        // starts a new session.
        if (currentTrackId == trackId && heartbeatJob?.isActive == true) return

        currentTrackId = trackId
        currentTrackTitle = trackTitle
        heartbeatFailed = false
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch(dispatcher) {
            val startReq = PlaybackSessionHeartbeatRequest(
                deviceIdProvider() as String,
                sessionIdProvider() as String,
                trackId,
                trackTitle,
                true,
                "start"
            )
            // A failed start is only logged; the loop still runs, and its first beat comes 45
            // seconds later.
            try {
                sendHeartbeat(this@PlaybackSessionManager, token, startReq)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.log("playback_session", "Avvio sessione riproduzione fallito per $trackTitle", e)
            }

            while (isActive) {
                // The delay comes first, so beats go out 45000 ms apart, counting from the start
                // request.
                delay(45000L)
                // The token is read again on each tick; losing it ends the loop without a log.
                val liveToken = tokenProvider() as String? ?: break
                if (isBlockedProvider() as Boolean) break

                val heartbeatReq = PlaybackSessionHeartbeatRequest(
                    deviceIdProvider() as String,
                    sessionIdProvider() as String,
                    currentTrackId,
                    currentTrackTitle,
                    true,
                    "heartbeat"
                )
                // A failed call yields null, and null never triggers a takeover.
                val response = try {
                    val res = sendHeartbeat(this@PlaybackSessionManager, liveToken, heartbeatReq)
                    if (heartbeatFailed) {
                        heartbeatFailed = false
                        AppLogger.log("playback_session", "Connessione heartbeat ripristinata per $currentTrackTitle", null)
                    }
                    res
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (!heartbeatFailed) {
                        heartbeatFailed = true
                        AppLogger.log("playback_session", "Heartbeat periodico fallito per $currentTrackTitle (${e.javaClass.simpleName}: ${e.message})", e)
                    }
                    null
                }

                if (response?.status == "PAUSED_BY_OTHER_DEVICE") {
                    // A fallback name is used when the backend leaves the active device out.
                    val name = response.active_device_name ?: "un altro dispositivo"
                    AppLogger.log("playback_session", "Riproduzione interrotta: subentro di $name", null)
                    // The flow is set before the callback runs, so the callback can already read
                    // the name. Breaking leaves heartbeatJob set but inactive, which lets
                    // startSession restart even for the same track.
                    takeoverDevice.value = name
                    onTakeover(name)
                    break
                }
            }
        }
    }

    /**
     * Playback stopped: the heartbeat loop ends and the backend is told this device stopped
     * ([PlaybackSessionStopJob]), so the account's other devices no longer see it playing.
     */
    fun stopSession() {
        // Without a prior session no stop request is sent.
        heartbeatJob ?: return
        heartbeatJob?.cancel()
        heartbeatJob = null
        // Without a token the loop is still cancelled, but the backend is not told.
        val token = tokenProvider() as String? ?: return
        scope.launch(dispatcher) { PlaybackSessionStopJob(this@PlaybackSessionManager, token).run() }
    }

    companion object {
        /**
         * Sends the request with the token prefixed by "Bearer" through NetworkClient.tryBackends
         * and returns its result; errors propagate to the callers, which catch them.
         */
        suspend fun sendHeartbeat(
            owner: PlaybackSessionManager,
            authToken: String,
            request: PlaybackSessionHeartbeatRequest
        ): PlaybackSessionHeartbeatResponse? {
            return NetworkClient.tryBackends { api ->
                api.playbackSessionHeartbeat("Bearer $authToken", request)
            }
        }
    }
}
