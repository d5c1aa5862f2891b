/*
 * Searches Deezer for up to 30 tracks and sends them, deduplicated by id, to the coordinator's
 * track flow, store, cache and listeners, in that order. An empty answer, a raised cancelled flag,
 * a changed query or a newer generation leaves all of these untouched.
 */
package app.search

import android.os.SystemClock
import app.diagnostics.AppLogger
import com.example.spotifyclone.network.DeezerApiService
import java.util.concurrent.atomic.AtomicBoolean

/** Deezer track search; publishes the deduplicated results for the current query. */
internal class TrackSearchTask(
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
            val tracks = DeezerApiService.searchTracks(query, limit = 30)
            // The flag is read only after the request returns, so backend results published in the
            // meantime win over these.
            if (tracks.isNotEmpty() &&
                !cancelled.get() &&
                coordinator.isActiveQuery(query) &&
                coordinator.searchCounter.get() == generation
            ) {
                val uniqueTracks = tracks.distinctBy { it.id }
                coordinator.tracksFlow.value = uniqueTracks
                coordinator.storeTrackResults(uniqueTracks, query)
                coordinator.cacheSearchResults(tag)
                coordinator.notifyTracksLoaded(query, uniqueTracks)
            }
            // The logged count is the raw one, taken before duplicates are removed.
            AppLogger.d("performance", "Ricerca Deezer brani ${SystemClock.elapsedRealtime() - startTy}ms (${tracks.size} brani)")
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation propagates; any other failure is logged and publishes nothing.
            throw e
        } catch (e: Exception) {
            logWarning("Deezer tracks unavailable: ", e.message, tag = "search")
        }
    }
}
