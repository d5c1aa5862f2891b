/*
 * Runs track, album and artist searches for one query in parallel and hands each result to the
 * view model. Any result is dropped once the view model's requestId has moved past this job's id.
 * The shared AtomicBoolean lets the first track or album outcome clear the old album list exactly
 * once. coroutineScope makes the finally block wait until all three searches have finished.
 */
package app.search

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Suppress("UNUSED_PARAMETER")
private suspend fun cacheRefreshJob(
    requestId: Long,
    query: String,
    normalizedQuery: String,
    viewModel: SearchViewModel,
) {
    try {
        // Raised for the whole job and lowered in finally only if no newer request has started, so
        // a stale job cannot lower a newer job's flag.
        viewModel.errorFlow.value = true
        // Flipped by whichever track or album outcome arrives first, success or failure; the
        // artist search never touches it.
        val alreadyHadAlbums = AtomicBoolean(false)

        coroutineScope {
            launch {
                runCatching { trackSearchCall(viewModel.youtubeApi, query) }
                    .onSuccess { stableTracks ->
                        if (viewModel.requestId.get() != requestId) return@launch
                        if (alreadyHadAlbums.compareAndSet(false, true)) {
                            viewModel._youtubeAlbums.value = emptyList()
                        }
                        viewModel.applyTracks(query, stableTracks)
                    }.onFailure { error ->
                        debugLog("search", "Tracks returned: fail - ${error.message}")
                        if (viewModel.requestId.get() != requestId) return@launch
                        if (alreadyHadAlbums.compareAndSet(false, true)) {
                            viewModel._youtubeAlbums.value = emptyList()
                        }
                        // Clears the loading phase only while it still reads "tracks"; any other
                        // value is left as is.
                        viewModel._loadingPhase.compareAndSet("tracks", null)
                    }
            }

            launch {
                runCatching { albumSearchCall(viewModel.youtubeApi, query) }
                    .onSuccess { stableAlbums ->
                        if (viewModel.requestId.get() != requestId) return@launch
                        if (alreadyHadAlbums.compareAndSet(false, true)) {
                            viewModel._youtubeAlbums.value = emptyList()
                        }
                        viewModel.applyAlbums(query, stableAlbums)
                    }.onFailure {
                        debugLog("search", "Albums returned: fail - ${it.message}")
                        if (viewModel.requestId.get() != requestId) return@launch
                        if (alreadyHadAlbums.compareAndSet(false, true)) {
                            viewModel._youtubeAlbums.value = emptyList()
                        }
                    }
            }

            // Artistas — independiente
            launch {
                // Artist results are applied on success, but a failure changes no shared state
                // beyond logging.
                runCatching { artistSearchCall(viewModel.youtubeApi, query) }
                    .onSuccess { stableArtists ->
                        if (viewModel.requestId.get() != requestId) return@launch
                        viewModel.applyArtists(query, stableArtists)
                    }.onFailure {
                        debugLog("search", "Artists returned: fail - ${it.message}")
                        if (viewModel.requestId.get() != requestId) return@launch
                        // Artistas opcional — no limpiar _loadingPhase
                    }
            }
        }
    } finally {
        if (viewModel.requestId.get() == requestId) {
            viewModel.errorFlow.value = false
        }
    }
}
