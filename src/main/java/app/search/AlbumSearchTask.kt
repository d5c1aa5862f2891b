/*
 * Searches albums for one query on iTunes and, when that gives no usable album, on Deezer. It then
 * publishes the list, deduplicated by id, to the coordinator's album flow and caches the results
 * under the tag. It publishes only while the query and generation are still current, so a slower,
 * older search cannot overwrite a newer one.
 */
package app.search

import android.os.SystemClock
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.network.DeezerApiService
import com.example.spotifyclone.network.NetworkClient

/** iTunes primary album search, Deezer fallback, publish. */
internal class AlbumSearchTask(
    private val generation: Long,
    private val query: String,
    private val tag: String,
    private val coordinator: SearchViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** TrackLoadingContinuation's form: the launching frame's completion (unused) after the generation. */
    constructor(generation: Long, completion: kotlin.coroutines.Continuation<*>?, query: String, tag: String, coordinator: SearchViewModel) :
        this(generation, query, tag, coordinator)

    /** Launched in the search's scope (TrackLoadingContinuation): runs the search. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val start = SystemClock.elapsedRealtime()
        // A failed iTunes request becomes null and so takes the Deezer path, but cancellation is
        // rethrown so the coroutine still stops.
        val albums = runCatching {
            val api = NetworkClient.iTunesApi
            api.searchAlbums(term = query, limit = 12)
        }.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it }
            .getOrNull()?.results?.mapNotNull { result ->
            if (!result.collectionName.isNullOrBlank() && !result.artistName.isNullOrBlank()) {
                // Only results with both a collection name and an artist name are kept. The
                // artwork URL is rewritten to the larger size, e.g. ".../100x100bb.jpg" to
                // ".../600x600bb.jpg". A releaseDate of "2019-05-03T07:00:00Z" gives the year
                // "2019".
                Album(
                    id = result.collectionId.toString(),
                    title = result.collectionName,
                    artist = result.artistName,
                    coverUrl = result.artworkUrl100?.replace("100x100bb", "600x600bb").orEmpty(),
                    releaseYear = result.releaseDate?.take(4).orEmpty(),
                )
            } else {
                null
            }
        }.orEmpty().ifEmpty {
            // Reached both when iTunes failed and when it returned only unnamed results; a Deezer
            // failure yields an empty list.
            runCatching { DeezerApiService.searchAlbums(query, limit = 12) }
                .getOrDefault(emptyList())
        }

        // An empty list publishes nothing and leaves the album flow as it was, but the timing is
        // still logged.
        if (coordinator.isSameQuery(query) && coordinator.searchCounter.get() == generation && albums.isNotEmpty()) {
            coordinator.albumsFlow.value = albums.distinctBy { it.id }
            coordinator.cacheSearchResults(tag)
        }
        AppLogger.d("performance", "Ricerca album ${SystemClock.elapsedRealtime() - start}ms (${albums.size} risultati)}")
    }
}
