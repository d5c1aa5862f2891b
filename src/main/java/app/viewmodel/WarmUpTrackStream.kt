package app.viewmodel

import android.content.Context
import android.os.SystemClock
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pre-warm in background dello stream di un brano: risolve l'URL e, se è disponibile
 * un contesto, avvia su Dispatchers.IO il pre-caching del primo chunk.
 * Gli errori vengono ignorati.
 */
suspend fun MainViewModel.warmUpTrackStream(track: Track, appContext: Context?, reason: String) {
    runCatching {
        val t0 = SystemClock.elapsedRealtime()
        // A null URL ends the block without pre-caching or logging.
        val url = resolveStreamUrl(track, bypassCache = false) ?: return@runCatching
        // Without a context only the URL is resolved.
        if (appContext != null) {
            withContext(Dispatchers.IO) {
                firstChunkPreCache(appContext, track.id, url, reason)
            }
        }
        // Elapsed time covers both URL resolution and first-chunk pre-caching.
        AppLogger.d("prefetch", "Pre-warm e First-Chunk completati per ${track.title} in ${SystemClock.elapsedRealtime() - t0}ms", null)
    }
}
