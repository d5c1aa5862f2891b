/*
 * Fetches artists' top tracks concurrently, one async child per artist, then joins the lists in
 * artist order.
 */
package app.viewmodel

import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.fetchAllArtistTracks(artists: List<Artist>): List<Track> {
    // Artists past the eighth are skipped, and an artist whose fetch fails adds no tracks.
    return artists.take(8).map { artist ->
        async { fetchArtistTopTracks(artist) }
    }.awaitAll().flatten()
}
