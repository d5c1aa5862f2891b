package app.viewmodel

import android.os.SystemClock
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import G2.V
import G2.c
import G2.g

/**
 * Risolve la sorgente della traccia ripristinata e avvia la riproduzione.
 * - Se la sorgente è null o vuota: azzera lo stato ripristinato e mostra un messaggio.
 * - Altrimenti: configura la sorgente, avvia il playback e aggiorna la coda.
 */
internal class TrackSourceLoader(
    private val viewModel: MainViewModel,
    private val track: Track,
    private val playerSession: G2.g0_2,
    private val startPosition: Long,
    private val tracks: List<Track>
) {
    suspend fun run() {
        // elapsedRealtime is monotonic, so wall-clock changes don't skew the timing.
        val t0 = SystemClock.elapsedRealtime()
        val streamUrl = viewModel.resolveStreamUrl(track, false)
        AppLogger.d("performance", "Sorgente ripristinata risolta in ${SystemClock.elapsedRealtime() - t0}ms", null)
        // A null or blank URL clears the restored track and position and resets the loading and
        // playing flags. The queue is left unchanged.
        if (streamUrl.isNullOrBlank()) {
            viewModel.restoredPositionMs = 0L
            viewModel.restoredTrack = null
            viewModel.isLoadingTrack.value = false
            viewModel.isPlaying.value = false
            viewModel.userMessages.show("${track.title}: sorgente temporaneamente non disponibile.")
            return
        }
        playerSession.V(viewModel.createMediaItem(streamUrl, track), startPosition)
        playerSession.c()
        playerSession.g()
        // The queue is updated only after the source has been handed to the player.
        viewModel.updateQueue(track, tracks)
    }
}
