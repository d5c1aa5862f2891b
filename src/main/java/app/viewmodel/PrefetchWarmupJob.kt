package app.viewmodel

import android.content.Context
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Prefetch in parallelo di un gruppo di brani a partire dall'URL di riscaldamento.
 */
private suspend fun EmptyLibraryPlaceholder(
    chunks: List<Track>,
    warmUrl: String?,
    viewModel: MainViewModel,
    context: Context,
) = coroutineScope {
    chunks.forEach { track ->
        launch {
            // Tracks whose stream URL cannot be resolved are skipped; the other launches in the
            // same chunk keep running.
            val targetUrl = resolveAndWarmTrackStream(track, warmUrl, viewModel) ?: return@launch
            // Prefetch errors are swallowed so one failing track does not cancel its sibling
            // launches in this coroutineScope.
            runCatching { NetworkClient.prefetchStream(track.id, targetUrl) }
        }
    }
}

internal suspend fun prefetchWarmupJob(
    playlistTracks: List<Track>,
    isWifi: Boolean,
    prefetchCount: Int,
    viewModel: MainViewModel,
    context: Context,
    warmUpDelayMs: Long,
) {
    coroutineScope {
        delay(100)
        AppLogger.d("prefetch", "Avvio screen prewarm per ${playlistTracks.size} brani (wifi=$isWifi)")


        // Pre-riscaldamento backend e primi segmenti audio
        NetworkClient.prefetchUpcomingTracks(playlistTracks, prefetchCount)

        val resolvedWarmUrl = viewModel.streamConfig().streamUrlFlow.value.resolve(context, 0L)

        // I brani vengono elaborati a coppie, con una pausa tra un gruppo e il successivo.
        val tracksToPrefetch = playlistTracks
        val chunkSize = 2
        var batchIdx = 0
        // Chunks run one after another, each waiting for both of its launches; for example, 5
        // tracks give chunks of 2, 2 and 1 with two pauses.
        tracksToPrefetch.chunked(chunkSize).forEach { chunk ->
            if (batchIdx++ > 0) delay(warmUpDelayMs)
            // The pause is applied only before the second and later chunks, never before the
            // first.
            EmptyLibraryPlaceholder(chunk, resolvedWarmUrl, viewModel, context)
        }
    }
}
