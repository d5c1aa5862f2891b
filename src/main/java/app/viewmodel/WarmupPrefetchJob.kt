package app.viewmodel

import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Prefetch in parallelo dei flussi audio dei brani indicati.
 */
private suspend fun QrDecoder(viewModel: MainViewModel, selectedTracks: List<Track>) = coroutineScope {
    // All tracks are launched at once on IO, not in paced pairs.
    selectedTracks.forEach { track ->
        launch(IO) {
            // No warm URL is passed here; unresolved tracks are skipped and prefetch errors are
            // swallowed per track.
            resolveAndWarmTrackStream(track, null, viewModel)?.let { url -> runCatching { NetworkClient.prefetchStream(track.id, url) } }
        }
    }
}

/** Riscalda il backend e precarica i brani indicati. */
internal suspend fun warmupPrefetchJob(tracks: List<Track>, viewModel: MainViewModel) {
    // Backend warm-up is called first, then the batch prefetch, then the per-track stream
    // prefetch.
    NetworkClient.warmUpBackend()
    NetworkClient.prefetchUpcomingTracks(tracks)
    QrDecoder(viewModel, tracks)
}
