package app.search

import android.os.SystemClock
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.network.DeezerArtistSearchResponse
import com.example.spotifyclone.network.NetworkClient
import java.util.Locale

/** Deezer artist search + publish. */
internal class ArtistSearchTask(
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
        val startTy = SystemClock.elapsedRealtime()

        // A failed request publishes and logs nothing.
        val deezerResponse = runCatching { NetworkClient.deezerApi.searchArtist(query, limit = 30) }
            .getOrNull() ?: return
        val fetchedArtists = deezerArtists(query, deezerResponse)
        // Unlike the album and track tasks, an empty filtered list is still published and replaces
        // earlier artists.
        if (coordinator.isSameQuery(query) && coordinator.searchCounter.get() == generation) {
            coordinator.artistsFlow.value = fetchedArtists.distinctBy { it.id }
            coordinator.cacheSearchResults(tag)
        }

        AppLogger.d("performance", "Ricerca Deezer artisti ${SystemClock.elapsedRealtime() - startTy}ms (${fetchedArtists.size} trovati)")
    }
}

/** A Deezer artist search's answer as the app's artists, kept only where they match [query]. */
internal fun deezerArtists(query: String, response: DeezerArtistSearchResponse): List<Artist> =
    SearchQueryUtils.filterByQuery(query, response.data.orEmpty().map { a ->
        Artist(
            id = a.id.toString(),
            name = a.name,
            imageUrl = a.picture_xl ?: a.picture_big ?: a.picture_medium ?: a.picture ?: "",
            monthlyListeners = a.nb_fan?.takeIf { it > 0 }
                ?.let { "%,d fan".format(Locale.ITALY, it) } ?: "",
            fanCount = a.nb_fan?.toInt() ?: 0
        )
    })
