/*
 * Runs one track search through NetworkClient's backend fallback with a YouTube Music query. On
 * success it publishes the tracks, deduplicated by id, then stores and caches them and notifies
 * the coordinator. It publishes only for the active query and the current generation, and it first
 * raises the cancelled flag, which TrackSearchTask checks before publishing its Deezer tracks.
 */
package app.search

import android.os.SystemClock
import app.diagnostics.AppLogger
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean

/** Backend track search through the YouTube Music client of NetworkClient. */
internal class BackendTrackSearchTask(
    private val generation: Long,
    private val query: String,
    private val tag: String,
    private val cancelled: AtomicBoolean,
    private val coordinator: SearchViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** TrackLoadingContinuation's form: the launching frame's completion (unused) after the generation. */
    constructor(generation: Long, completion: kotlin.coroutines.Continuation<*>?, query: String, tag: String, cancelled: AtomicBoolean, coordinator: SearchViewModel) :
        this(generation, query, tag, cancelled, coordinator)

    /** Launched in the search's scope (TrackLoadingContinuation): runs the search. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val startTy = SystemClock.elapsedRealtime()
        try {
            val response = NetworkClient.tryBackendsResult {
                // The lambda receives the YouTube Music client to query.
                YouTubeTrackSearchTask(query).search(it)
            }
            when (response) {
                is NetworkResult.Success -> {
                    val tracks = response.data.tracks.distinctBy { it.id }
                    if (tracks.isNotEmpty() && coordinator.isActiveQuery(query) && coordinator.searchCounter.get() == generation) {
                        // Set before publishing, so a TrackSearchTask given the same flag, which
                        // checks it after its own request, does not overwrite these tracks.
                        cancelled.set(true)
                        coordinator.tracksFlow.value = tracks
                        // Cover URLs that do not parse or have no host are left out of the host
                        // list instead of failing the search.
                        AppLogger.d("image", "Risultati backend=${tracks.size}; copertinePresenti=${tracks.count { it.coverUrl.isNotBlank() }}; host=${tracks.mapNotNull { runCatching { URI(it.coverUrl).host }.getOrNull() }.distinct().joinToString()}")
                        coordinator.storeTrackResults(tracks, query)
                        coordinator.cacheSearchResults(tag)
                        coordinator.notifyTracksLoaded(query, tracks)
                    }
                }
                is NetworkResult.Error -> AppLogger.d("search", "Backend search error: ${response.message}")
                is NetworkResult.Loading -> Unit
            }
            // Skipped when an exception is thrown above, so only searches that finish log a time.
            AppLogger.d("performance", "Ricerca backend ${SystemClock.elapsedRealtime() - startTy}ms")
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown so the coroutine ends; any other failure is only logged and
            // publishes nothing.
            throw e
        } catch (e: Exception) {
            logWarning("Backend search unavailable: ", e.message, tag = "search")
        }
    }
}
