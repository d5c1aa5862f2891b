package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Polls the renderer's transport position, mirrors it into the UI and detects the end of the
 * track.
 */
internal suspend fun MainViewModel.syncPosition() {
    // A null transport info skips the whole pass, including end-of-track detection.
    val (posMs, durMs) = dlnaClient.getTransportInfo() ?: return

    withContext(Dispatchers.Main.immediate) {
        // Applica solo se non stiamo cercando e la sorgente è attiva.
        // La condizione playMode != LOCAL garantisce che non sovrascriviamo la posizione
        // quando sta suonando un player locale.
        if (!isSeeking.value && playMode != PlaybackMode.LOCAL) {
            applyPosition(posMs, durMs)
        }
    }
    // The last two seconds count as the end: with durMs 180000, posMs 178000 triggers it. durMs 0
    // never does.
    if (durMs > 0 && posMs >= durMs - 2_000) {
        withContext(Dispatchers.Main.immediate) {
            handleTrackEnd()
        }
    }
}
