/*
 * Recomputes a playlist's visible tracks for a produceState: it sorts by the chosen order, filters
 * by the search text on the default dispatcher, then publishes the result as the state's value.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ProduceStateScope<List<Track>>.SearchTracksLoader(
    query: MutableState<String>,
    sortOrder: MutableState<SortOrder>,
    currentPlaylist: Playlist
) {
    if (query.value.isNotBlank()) {
        // Only a non-blank query waits, so clearing the search shows the full list at once.
        delay(150)
    }
    val result = withContext(Dispatchers.Default) {
        val baseSorted = when (sortOrder.value) {
            SortOrder.Default -> currentPlaylist.tracks
            // DateAdded simply reverses the stored track order; the title and artist sorts ignore
            // case.
            SortOrder.DateAdded -> currentPlaylist.tracks.reversed()
            SortOrder.TitleAsc -> currentPlaylist.tracks.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
            SortOrder.TitleDesc -> currentPlaylist.tracks.sortedWith(compareByDescending(String.CASE_INSENSITIVE_ORDER) { it.title })
            SortOrder.ArtistAsc -> currentPlaylist.tracks.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.artist })
        }
        val result = if (query.value.isBlank()) {
            baseSorted
        } else {
            // Trimming and lowercasing make " Rock " match a track titled "Rock Anthem" by title,
            // artist or album.
            val lowerQuery = query.value.trim().lowercase()
            baseSorted.filter { track ->
                track.title.lowercase().contains(lowerQuery) ||
                track.artist.lowercase().contains(lowerQuery) ||
                track.album.lowercase().contains(lowerQuery)
            }
        }
        result.toImmutableList()
    }
    value = result
}
