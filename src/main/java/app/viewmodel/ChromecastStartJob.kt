/*
 * Loads a track onto a cast player once a connection check returns a stream endpoint within 20
 * seconds, and reports a failure otherwise.
 */
package app.viewmodel

import F2.a_2
import F2.J0
import G2.*
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun ChromecastStartJob(
    viewModel: MusicViewModel,
    track: Track,
    castPlayer: a_2,
    startPositionMs: Long,
    shouldPlay: Boolean,
) {
    val endpoint = withTimeoutOrNull(20_000) {
        viewModel.ChromecastConnectCheck(track)
    }
    // A timeout yields null, so a late, blank or disconnected result all take the failure branch.
    // The message differs for tracks stored only on the phone.
    val castUrl = endpoint.takeIf { !it.isNullOrBlank() && viewModel.isCastConnected.value }
    if (castUrl == null) {
        viewModel.errorMessage.value = if (viewModel.isLocalOnly(track)) {
            "I file salvati solo sul telefono non possono essere inviati a Chromecast."
        } else {
            "Connessione a Chromecast non riuscita. Riprova."
        }
        viewModel.onCastStartFailed()
        return
    }

    castPlayer.J0(viewModel.buildMediaItem(castUrl, track))
    castPlayer.c()
    castPlayer.k(startPositionMs)
    viewModel.isMediaLoaded = true
    if (shouldPlay) castPlayer.g() else castPlayer.i()
    viewModel.onPlaybackStarted(track)
}
