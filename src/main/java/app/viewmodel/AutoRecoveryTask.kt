/*
 * Recovers the current track after a source error by asking the view model for a recovery URL and
 * reloading the player with it, or by showing an error when no URL comes back. The caller's
 * boolean refs are read through element. They choose the log message and, for a malformed
 * container, the restart position. Only googleVideoError also forces the backend path of
 * fetchRecoveryUrl.
 */
package app.viewmodel

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import G2.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import G2.positionMs

/**
 * Handles automatic recovery after a playback source error.
 */
internal suspend fun CoroutineScope.autoRecoveryTask(
    googleVideoError: Boolean, track: Track, sourceRejected: kotlin.jvm.internal.Ref.BooleanRef, containerMalformed: kotlin.jvm.internal.Ref.BooleanRef, viewModel: MainViewModel, player: AudioPlayer
) {
    if (googleVideoError) {
        AppLogger.d("playback", "Errore sorgente Google Video per ${track.title}; recupero immediato tramite backend proxy")
    } else if (sourceRejected.element) {
        AppLogger.d("playback", "Sorgente rifiutata per ${track.title}; provo il recupero automatico")
    } else if (containerMalformed.element) {
        AppLogger.d("playback", "Errore container malformato (NAL/parser) per ${track.title}; provo recupero dall'inizio con cache pulita")
    } else {
        AppLogger.d("playback", "Errore sorgente per ${track.title}; provo il recupero automatico")
    }
    val failedUrl = viewModel.fetchRecoveryUrl(track, forceBackend = googleVideoError)
    // fetchRecoveryUrl suspends, so the user may have switched tracks meanwhile; if the current id
    // no longer matches, the URL is dropped and the player is left untouched.
    if (viewModel.currentTrack.value?.id != track.id) return
    if (!failedUrl.isNullOrBlank()) {
        // A malformed container restarts from the beginning
        val recoveryPosition = if (containerMalformed.element) 0L else player.positionMs().coerceAtLeast(0L)
        player.setMediaItem(viewModel.buildMediaItem(failedUrl, track), recoveryPosition)
        player.prepare()
        player.play()
        AppLogger.d("playback", "Recupero automatico avviato per ${track.title} (pos=${recoveryPosition}ms)")
    } else {
        // With no URL, the buffering indicator is cleared so the UI does not spin forever next to
        // the error.
        viewModel.isBuffering.value = false
        viewModel.errorMessage.value = "${track.title}: sorgente temporaneamente non disponibile. Riprova tra poco."
        AppLogger.logError("Recupero automatico non disponibile per ${track.title}", category = "playback")
    }
}
