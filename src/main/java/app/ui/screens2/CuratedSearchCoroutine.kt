/*
 * Runs a playlist search and a track search at the same time, adds the curated playlists that
 * match the query, and writes the two result lists into two Compose states. CuratedSearchCoroutine
 * wraps this as a suspend function of a CoroutineScope and casts its star-projected states to the
 * list types the search writes.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import app.explore.ExploreCoordinator
import com.example.spotifyclone.model.CuratedPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun CoroutineScope.curatedSearchCoroutine(
    query: String,
    curatedResults: MutableState<List<CuratedPlaylist>>,
    sectionResults: MutableState<List<Any>>
) {
    // Search Deezer playlists and tracks concurrently
    val deezerPlaylistsDeferred = async { playlistSearchCoroutine(query) }
    val trackResultsDeferred = async { trackSearchCoroutine(query) }
    
    // Both searches start before either await, so they overlap, and a failure in either one
    // propagates out of this function.
    val deezerPlaylists = deezerPlaylistsDeferred.await()
    val trackResults = trackResultsDeferred.await()

    // Also filter curated playlists
    val allCurated = mutableListOf<CuratedPlaylist>()
    ExploreCoordinator.curatedSections.forEach { section ->
        allCurated.addAll(section.playlists)
    }
    
    // A curated playlist matches in either direction: its category or title contains the query, or
    // the query contains its category. For example, the query "rock anni 80" matches category
    // "rock".
    val curatedFiltered = allCurated.filter {
        it.category.contains(query, ignoreCase = true) ||
        it.title.contains(query, ignoreCase = true) ||
        query.contains(it.category, ignoreCase = true)
    }

    // Combine curated + Deezer playlists (deduplicate by title)
    val combined = (curatedFiltered + deezerPlaylists).distinctBy { it.title.lowercase() }
    // Curated entries come first, so when two titles clash ignoring case, the curated playlist is
    // kept.
    val resultsToShow = if (combined.isNotEmpty()) combined else deezerPlaylists
    
    curatedResults.value = resultsToShow
    sectionResults.value = trackResults
}

/** The search above as the block LoadingFlagCoroutine runs in its own coroutineScope. */
@Suppress("UNCHECKED_CAST")
class CuratedSearchCoroutine(
    private val query: String,
    private val curatedResults: MutableState<*>,
    private val sectionResults: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.curatedSearchCoroutine(
            query,
            curatedResults as MutableState<List<CuratedPlaylist>>,
            sectionResults as MutableState<List<Any>>
        )
    }
}
