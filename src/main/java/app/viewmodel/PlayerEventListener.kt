package app.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.diagnostics.AppLogger
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.launch

class PlayerEventListener(private val vm: MainViewModel) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        val holder = vm.playerHolder ?: return
        val pos = holder.currentPosition
        // Negative positions are not stored.
        if (pos >= 0L) vm.playbackPosition = pos

        val durMs = holder.duration

        if (playbackState == Player.STATE_READY && durMs > 0L) {
            // Milliseconds truncate to whole seconds: 185400 gives 185.
            val dur = (durMs / 1000).toInt()
            vm.currentTrack.value?.let { track ->
                if (dur > 45 && track.durationSeconds != dur && dur > 0) {
                    vm.currentTrack.value = track.copy(durationSeconds = dur)
                }
            }
        } else if (playbackState == Player.STATE_ENDED && durMs > 0L && holder.currentPosition >= durMs - 2_000) {
    vm.handleTrackEnd()
}
    }

    override fun onEvents(player: Player, events: Player.Events) {
        val positionMs = player.currentPosition
        vm.playbackPosition = positionMs
        // Seconds are published only once the duration is known, and only when the value changes.
        if (player.duration > 0L) {
            val nextSeconds = (positionMs / 1000).toInt()
            if (vm.positionSeconds.value != nextSeconds) {
                vm.positionSeconds.value = nextSeconds
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        vm.isPlaying.value = isPlaying
        // While a resume is pending, the latest playing state is remembered.
        if (vm.pendingResume) vm.lastPlaying = isPlaying
        if (isPlaying) {
            vm.statsTracker.playStartElapsed = SystemClock.elapsedRealtime()
            vm.statsTracker.onTrackStart()
        } else {
            vm.statsTracker.onTrackComplete()
        }
        // Position polling runs only while playing.
        if (isPlaying) vm.startPositionSync() else vm.stopPositionSync()
    }

    override fun onPlayerError(error: PlaybackException) {
        AppLogger.error("cast", "Riproduzione Cast fallita: ${error.message}", error)
        vm.errorMessage.value = "Chromecast non riesce a riprodurre questo brano."
        // endCurrentSession(true) also stops casting. Any failure here is ignored.
        runCatching { CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true) }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val autoId = mediaItem?.mediaId ?: return
        // Transitions to items missing from the queue state are ignored.
        val item = vm.queueState.value.firstOrNull { it.id == autoId } ?: return

        // The previous track's stats are flushed as final before the new track takes over.
        vm.statsTracker.flushStats(force = true)
        vm.statsTracker.loadStats()

        val updatedTrack = item.copy(isLiked = vm.library.favoriteIds.value.contains(item.id))
        vm.currentTrack.value = updatedTrack
        vm.positionSeconds.value = 0

        val holder = vm.playerHolder
        // If playback is not running yet, onIsPlayingChanged starts the stats later.
        if (holder != null && holder.isPlaying) {
            vm.statsTracker.onTrackStart()
        }
        // Loading runs asynchronously, after currentTrack is already updated.
        vm.viewModelScope.launch { vm.trackLoad(item) }
    }
}
