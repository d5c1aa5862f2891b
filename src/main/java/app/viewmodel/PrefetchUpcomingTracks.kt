package app.viewmodel

import android.os.SystemClock
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Prefetch della coda dopo il cambio brano.
 * - Attende 4 s, avvia il prefetch di rete della coda e risolve subito l'URL del primo brano.
 * - I brani rimanenti vengono risolti in sequenza, con una pausa di 120 ms tra uno e l'altro.
 *
 * Prima di ogni passo si verifica che la coroutine sia attiva, che il ViewModel non sia
 * stato rilasciato e che il brano corrente sia ancora [seed].
 */
suspend fun MainViewModel.prefetchUpcomingTracks(seed: Track, upcoming: ArrayList<Track>) {
    // After the 4 s wait, any failed check drops the whole prefetch.
    delay(4_000)
    if (!currentCoroutineContext().isActive || isDisposed) return
    if (currentTrackState.value?.id != seed.id) return

    // -- Pre-resolve del brano immediatamente successivo -----------
    NetworkClient.prefetchUpcomingTracks(upcoming)

    val next = upcoming.firstOrNull()
    if (next != null) {
        val t0 = SystemClock.elapsedRealtime()
        val firstUrl = resolveStreamUrl(next, bypassCache = false)
        // Resolving suspends, so state is rechecked before queuing next.
        if (!currentCoroutineContext().isActive || isDisposed) return
        if (currentTrackState.value?.id != seed.id) return

        if (firstUrl != null) {
            withContext(Dispatchers.Main.immediate) { queueGapless(seed, next, firstUrl) }
            AppLogger.d("prefetch",
                "Brano prioritario ${next.title} preparato in ${SystemClock.elapsedRealtime() - t0}ms", null)
        }
    }

    // -- Pre-resolve dei brani rimanenti, uno alla volta con una breve pausa --
    upcoming.drop(1).forEachIndexed { index, track ->
        delay(120)
        // Returns only from this lambda, so later tracks still wait 120 ms and recheck.
        if (!currentCoroutineContext().isActive || isDisposed) return@forEachIndexed
        if (currentTrackState.value?.id != seed.id) return@forEachIndexed
        val s = SystemClock.elapsedRealtime()
        val url = resolveStreamUrl(track, bypassCache = false)
        // Rechecked because the track may change during the suspending resolve.
        if (url != null && currentCoroutineContext().isActive && !isDisposed && currentTrackState.value?.id == seed.id) {
            withContext(Dispatchers.Main.immediate) { prefetchGapless(seed, track, url) }
            // index 0 after drop(1) is upcoming's second track, so its 1-based position is index +
            // 2.
            AppLogger.d("prefetch",
                "Brano secondario ${index + 2}/${upcoming.size} preparato in ${SystemClock.elapsedRealtime() - s}ms", null)
        }
    }
}
