package app.viewmodel

import com.example.spotifyclone.model.Track
import G2.V
import G2.c
import G2.g
import G2.i

/**
 * Risolve lo stream della traccia, lo imposta nel player dalla posizione indicata
 * e avvia o mette in pausa la riproduzione.
 */
internal class TrackPlaybackStarter(
    private val viewModel: MainViewModel,
    private val track: Track,
    private val playerSession: G2.g0_2,
    private val startPosition: Long,
    private val shouldPlay: Boolean
) {
    suspend fun run() {
        // A null URL returns without touching the player or the loading flags. A blank URL is
        // passed on, unlike in TrackSourceLoader.
        val streamUrl = viewModel.resolveStreamUrl(track, false) ?: return
        val source = viewModel.createMediaItem(streamUrl, track)
        playerSession.V(source, startPosition)
        playerSession.c()
        if (shouldPlay) playerSession.g() else playerSession.i()
    }
}
