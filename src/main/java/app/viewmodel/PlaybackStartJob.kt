/*
 * Resolves an audio source for a track and starts it on whichever player is available, updating
 * the view model's loading, error and pending-start state along the way. A stored or transferred
 * URL is used when cached sources are preferred or devices just switched. Otherwise the source is
 * a cast URL, null when offline, or a network resolution. Cache hits and timing are reported
 * before the result is checked against the still-pending track id. Failures that leave a null URL
 * or no player reset the pending state and show a message.
 */
package app.viewmodel

import F2.*
import G2.*
import android.os.SystemClock
import android.util.Log
import app.diagnostics.AppLogger
import app.diagnostics.LatencyTracer
import com.example.spotifyclone.model.Track
import app.audio.cacheKey
import com.example.spotifyclone.playback.SmartAudioCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.PlaybackStartJob(
    viewModel: MusicViewModel,
    justSwitchedDevices: Boolean,
    track: Track,
    transferredStreamUrl: String?,
    queue: List<Track>,
) {
    try {
        val sourceResolutionStartedAt = SystemClock.elapsedRealtime()
        // The stored URL wins over the transferred one. With neither condition true, no cached
        // source is considered at all.
        val cachedStreamUrl = if (viewModel.prefersCachedSource() || justSwitchedDevices) {
            viewModel.storedStreamUrl(track) ?: transferredStreamUrl
        } else {
            null
        }
        // This is read before any resolution runs, so it reflects the cache state from before this
        // call.
        val hasCachedUrlEntry = viewModel.streamUrlCache.get(track.id) != null
        // A non-null castPlayer?.c?.v takes priority even over a cached URL. Offline with no
        // cached URL yields null, which the blank check below turns into an offline message.
        val streamUrl = when {
            viewModel.castPlayer?.c?.v != null -> viewModel.resolveCastStreamUrl(track)
            cachedStreamUrl != null -> {
                AppLogger.d(
                    "playback",
                    "Riproduzione da sorgente locale/offline",
                )
                cachedStreamUrl
            }
            viewModel.isOffline.value -> null
            else -> {
                viewModel.loadingStatus.value = "Ricerca della sorgente audio in corso..."
                viewModel.resolveStreamUrl(track, useMirrorFallback = false)
            }
        }
        // This is cleared whatever branch ran, including branches that never set it.
        viewModel.loadingStatus.value = null
        val urlWasCached = cachedStreamUrl != null || hasCachedUrlEntry
        // This is true if a cached URL exists or SmartAudioCache reports the track under the
        // current quality's cache key. A null app context counts as false.
        val chunkWasCached = cachedStreamUrl != null ||
            viewModel.appContext?.let { context ->
                SmartAudioCache.isTrackCached(
                    context,
                    track.id,
                    viewModel.settings().audioQuality.value.cacheKey(context, 0L),
                )
            } == true
        LatencyTracer.recordSourceResolution(
            urlCached = urlWasCached,
            chunkCached = chunkWasCached,
        )
        val sourceResolutionMs = SystemClock.elapsedRealtime() - sourceResolutionStartedAt
        AppLogger.d(
            "performance",
            "Sorgente audio risolta in ${sourceResolutionMs}ms " +
                "(urlCached=$urlWasCached, chunkCached=$chunkWasCached)",
        )
        // Returns without touching state if a different track is now pending or the coroutine is
        // no longer active.
        if (viewModel.pendingTrackId != track.id || !isActive) return@PlaybackStartJob
        // A null or blank URL resets tracing and pending-start state, then shows an offline or
        // unavailable message depending on connectivity.
        if (streamUrl.isNullOrBlank()) {
            LatencyTracer.isTracking = false
            LatencyTracer.playTappedAt = 0L
            viewModel.playRequestedAt = 0L
            viewModel.pendingTrackId = null
            viewModel.isStartingPlayback.value = false
            viewModel.isPlaybackActive.value = false
            viewModel.errorMessage.value = when {
                viewModel.isOffline.value ->
                    "Nessuna connessione internet. Scarica \"${track.title}\" per ascoltarlo offline."
                else -> "${track.title}: brano completo non disponibile al momento. Riprova tra poco."
            }
            AppLogger.d(
                "playback",
                "URL audio non risolto per ${track.title} — ${track.artist}; id=${track.id}; queue=${queue.size}",
            )
            return@PlaybackStartJob
        }
        // The attached player is preferred. A new one is created only when creation is not paused;
        // otherwise null leads to the restart message below.
        val localPlayer = viewModel.attachedPlayer()
            ?: if (!viewModel.playerCreationPaused.value) viewModel.createPlayer() else null
        if (localPlayer == null) {
            viewModel.playRequestedAt = 0L
            viewModel.pendingTrackId = null
            viewModel.isStartingPlayback.value = false
            viewModel.isPlaybackActive.value = false
            viewModel.errorMessage.value = "Il lettore audio è stato riavviato. Premi di nuovo Play."
            AppLogger.d("playback", "Sorgente risolta ma player non collegato")
            return@PlaybackStartJob
        }
        // The local player's start is pending until its listener sees this item play.
        if (localPlayer !== viewModel.castPlayer) {
            viewModel.pendingMediaId = viewModel.buildMediaItem(streamUrl, track).mediaId
            viewModel.pendingStartMs = SystemClock.elapsedRealtime()
        }
        localPlayer.N0(viewModel.buildMediaItem(streamUrl, track))
        localPlayer.c()
        // playIssuedAt is stamped only while a tap is being tracked, so untracked starts leave
        // latency data alone.
        if (LatencyTracer.isTracking && LatencyTracer.playTappedAt != 0L) {
            LatencyTracer.playIssuedAt = SystemClock.elapsedRealtime()
        }
        localPlayer.g()
        // The cast player is marked started immediately, while a local player goes through
        // restartPlayback with the queue.
        if (localPlayer === viewModel.castPlayer) {
            viewModel.isMediaLoaded = true
            viewModel.isLocalPlaybackStarted = true
            viewModel.onPlaybackStarted(track)
        } else {
            viewModel.restartPlayback(track, queue)
        }
    } catch (cancelled: CancellationException) {
        viewModel.loadingStatus.value = null
        throw cancelled
    } catch (error: Exception) {
        viewModel.loadingStatus.value = null
        // Error state is reset only if this track is still current, so a failed start for a track
        // that is no longer current does not clear the newer track's state.
        if (viewModel.currentTrack.value?.id == track.id) {
            viewModel.playRequestedAt = 0L
            viewModel.pendingTrackId = null
            viewModel.isStartingPlayback.value = false
            viewModel.isPlaybackActive.value = false
            viewModel.errorMessage.value = "${track.title}: impossibile avviare l'audio. Riprova."
        }
        Log.e("MusicViewModel", "Playback start failed: ${error.message}", error)
        AppLogger.d("playback", "Avvio audio fallito per ${track.title}", error)
    }
}
