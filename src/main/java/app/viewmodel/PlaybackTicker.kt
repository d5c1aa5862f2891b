/*
 * Runs one loop per tick. When casting, it throttles remote progress syncs. For local playback, it
 * publishes the position, corrects the track duration and fires a one-shot prefetch at 90%.
 * Separately, it adds up tick time and, for each whole second, turns elapsed real time into
 * listening stats on statsTracker, counting a qualified play once and flushing in batches. Ticks
 * are 100 ms while the process is at least STARTED and 1000 ms otherwise, and the loop runs until
 * its scope is cancelled.
 */
package app.viewmodel

import G2.*
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Master ticker running every 100ms in the foreground (every 1s otherwise) that drives:
 * - Cast progress sync (at most every 1s when casting)
 * - Local playback position updates
 * - Pre-fetch trigger at 90% playback
 * - Listening stats accumulation (every 1s of playback)
 */
internal suspend fun CoroutineScope.playbackTicker(viewModel: MainViewModel) {
    var accumulatedMs = 0L
    while (isActive) {
        // If the lifecycle cannot be read, the app is treated as visible, which gives the faster
        // 100 ms tick.
        val tickMs = runCatching {
            (androidx.lifecycle.ProcessLifecycleOwner.get()).lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)
        }.getOrDefault(true).let { isVisible -> if (isVisible) 100L else 1000L }
        delay(tickMs)
        // If casting, sync position to remote device
        if (viewModel.isCasting.value) {
            val now = SystemClock.elapsedRealtime()
            // lastCastSyncAt limits remote syncs to one per second even at 100 ms ticks; the sync
            // runs on IO so this loop never waits for it.
            if (now - viewModel.lastCastSyncAt >= 1000L) {
                viewModel.lastCastSyncAt = now
                viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    viewModel.syncCastProgress()
                }
            }
        } else {
            val player = viewModel.currentPlayer()
            if (player != null && player.isPlaying) {
                val position = player.positionMs().coerceAtLeast(0L)
                viewModel.positionMs.value = position
                val sec = (position / 1000).toInt()
                if (viewModel.positionSeconds.value != sec) {
                    viewModel.positionSeconds.value = sec
                }
                val actualDur = player.durationMs()
                if (actualDur > 0) {
                    val dur = (actualDur / 1000).toInt()
                    viewModel.currentTrack.value?.let { track ->
                        if (track.durationSeconds != dur) {
                            // The stored duration is replaced by the player's whole seconds
                            // whenever they differ; for example, 215_400 ms becomes 215.
                            viewModel.currentTrack.value = track.copy(durationSeconds = dur)
                        }
                    }
                }
                // Pre-fetch next track when current crosses 90%
                val duration = player.durationMs()
                val current = viewModel.currentTrack.value
                val prefetchTrigger = viewModel.prefetchedTrackHolder
                // Tracks of 10 s or less, unknown durations and a position of 0 never trigger a
                // prefetch.
                if (current != null && !current.id.isNullOrBlank() && duration > 10_000 && position > 0) {
                    val playedFraction = position.toFloat() / duration.toFloat()
                    // For example, 180_000 of 200_000 ms is 0.90 and fires. Storing the id in
                    // prefetchedTrackHolder stops it firing again for the same track.
                    if (playedFraction >= 0.90f && prefetchTrigger.value != current.id) {
                        prefetchTrigger.value = current.id
                        app.diagnostics.AppLogger.d(
                            "prefetch",
                            "Trigger 90% raggiunto per ${current.title} (${(playedFraction * 100).toInt()}%): avvio prefetch traccia successiva",
                        )
                        viewModel.prefetchNext(current, viewModel.upcomingTracks.value)
                    }
                }
            }
        }

        // --- Listening stats: accumula playedSeconds e registra play quando qualificato ---
        accumulatedMs += tickMs
        // Stats run once per 1000 ms of accumulated ticks, which is every ten ticks when visible,
        // whether or not casting.
        while (accumulatedMs >= 1000L) {
            accumulatedMs -= 1000L
            val stats = viewModel.statsTracker
            if (stats.playbackStateProvider()) {
                if (stats.currentTrackId == null) stats.onTrackStart()
                val now = android.os.SystemClock.elapsedRealtime()
                val startedAt = stats.playStartElapsed
                if (startedAt == 0L) {
                    stats.playStartElapsed = now
                } else {
                    // Elapsed real time is measured, not the tick count. Only whole seconds are
                    // taken, and the start moves forward by exactly those, so the remainder
                    // carries over: start 10_000 and now 12_700 give 2 s and a new start of
                    // 12_000.
                    val delta = (now - startedAt) / 1000L
                    if (delta > 0) {
                        stats.pendingSeconds += delta
                        stats.playedSeconds += delta
                        stats.playStartElapsed = startedAt + delta * 1000L
                        // Soglia qualifica: 30s o metà traccia (almeno 5s, se < 30s)
                        if (!stats.playCounted) {
                            val t = stats.trackProvider()
                            val dur = t?.durationSeconds ?: 0
                            // For example, a 20 s track qualifies at 10 s and an 8 s track at 5 s;
                            // an unknown (0) duration or a track of 30 s or more needs 30 s.
                            val threshold = when {
                                dur in 1..29 -> max(5L, dur / 2L)
                                else -> 30L
                            }
                            if (stats.playedSeconds >= threshold && t != null) {
                                stats.playCounted = true
                                stats.recordQualifiedPlay(t)
                            }
                        }
                        // Flush periodico ogni 5 secondi di ascolto
                        if (stats.pendingSeconds >= 5L) {
                            stats.flushStats(force = false)
                        }
                    }
                }
            } else {
                // Resetting the start while not playing means paused time is never counted; the
                // next playing pass only restarts the clock.
                stats.playStartElapsed = 0L
            }
        }
    }
}
