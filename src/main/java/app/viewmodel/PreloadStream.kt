package app.viewmodel

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track

/**
 * Preriscaldamento dello stream: risolve in anticipo l'URL di un brano,
 * solo se la riproduzione non è in corso.
 */
private suspend fun MainViewModel.preloadStream(track: Track) {
    // Nothing is resolved while playing; failures are only logged, never rethrown.
    if (isPlaying.value) return
    runCatching {
        resolveStreamUrl(track, bypassCache = false)
    }.onFailure { err ->
        AppLogger.d("performance", "Preriscaldamento stream fallito", err)
    }
}
