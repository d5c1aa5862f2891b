package app.viewmodel

import com.example.spotifyclone.model.Track
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Same checks as queueGapless, without the log line.
 */
internal suspend fun MainViewModel.prefetchGapless(
    currentTrack: Track,
    nextTrack: Track,
    url: String
) {
    // Stops if cancelled or if the view model is released.
    if (!currentCoroutineContext().isActive || isReleased) return
    // Verifica che il brano corrente sia ancora quello per cui abbiamo pre-stagionato il prefetch
    if (this.currentTrack.value?.id != currentTrack.id) return

    // Without a player there is nothing to append to.
    val p = player ?: return
    // The next track is appended only once, matched by mediaId.
    val alreadyQueued = (0 until p.mediaItemCount).any {
        p.getMediaItemAt(it).mediaId == nextTrack.id
    }
    if (alreadyQueued) return

    val mediaSource = buildMediaSource(url, nextTrack)
    p.addMediaItem(mediaSource)
}
