/*
 * Swaps a stalled source for a recovery URL from fetchRecoveryUrl, never forcing the backend, and
 * resumes at the position read before the fetch. If no URL arrives, it clears the buffering
 * indicator and shows an error instead.
 */
package app.viewmodel

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import G2.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import G2.positionMs

/**
 * Handles the prolonged buffering fallback mechanism.
 */
internal suspend fun CoroutineScope.bufferingFallbackTask(viewModel: MainViewModel, player: AudioPlayer, track: Track) {
    // Read before the suspending fetch, so the resume point is where playback stalled.
    val resumePosition = player.positionMs().coerceAtLeast(0L)
    AppLogger.d("playback", "Buffering oltre 12s per ${track.title}; provo il fallback")
    val fallbackUrl = viewModel.fetchRecoveryUrl(track, forceBackend = false)
    // Gives up if the current track changed while the fetch was suspended.
    if (viewModel.currentTrack.value?.id != track.id) return
    if (!fallbackUrl.isNullOrBlank()) {
        player.setMediaItem(viewModel.buildMediaItem(fallbackUrl, track), resumePosition)
        player.prepare()
        player.play()
        AppLogger.d("playback", "Fallback avviato da ${resumePosition / 1000}s per ${track.title}")
    } else {
        viewModel.isBuffering.value = false
        viewModel.errorMessage.value = "${track.title}: la connessione audio si è interrotta. Riprova tra poco."
    }
}
