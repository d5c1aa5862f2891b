/*
 * Appends the next track to the player's media list so that it plays without a gap. This happens
 * only while the coroutine is active, the view model is not released, and the given current track
 * is still the one playing.
 */
package app.viewmodel

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun MainViewModel.queueGapless(
    currentTrack: Track,
    nextTrack: Track,
    url: String
) {
    if (!currentCoroutineContext().isActive || isReleased) return
    if (this.currentTrack.value?.id != currentTrack.id) return

    val p = player ?: return
    // Scans every queued item by mediaId, so calling this twice for the same next track adds it
    // only once.
    val alreadyQueued = (0 until p.mediaItemCount).any {
        p.getMediaItemAt(it).mediaId == nextTrack.id
    }
    if (alreadyQueued) return

    val mediaSource = buildMediaSource(url, nextTrack)
    p.addMediaItem(mediaSource)

    AppLogger.d("prefetch", "MediaItem prioritario accodato in ExoPlayer per transizione gapless: ${nextTrack.title}")
}
