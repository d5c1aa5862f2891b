/*
 * Picks one of six database observation flows by an integer group. It collects that flow into a
 * MappingCollector, which wraps the downstream collector together with a per-group number. invoke
 * suspends for as long as the chosen flow keeps emitting.
 */
package app.library

import app.viewmodel.MappingCollector
import com.example.spotifyclone.data.SonoraDatabase
import kotlinx.coroutines.flow.FlowCollector

internal class TableObserverFlow(
    private val tableGroup: Int,
    private val database: SonoraDatabase,
    private val collector: FlowCollector<Any?>,
) {
    // Forwards the observed rows of the chosen table group to the downstream collector,
    // each group through its own mapping.
    suspend operator fun invoke() {
        // Groups 0 to 4 each select a fixed table. Any other value, including a negative one,
        // falls through to search history.
        when (tableGroup) {
            0 -> database.likedSongsDao().getLikedTrackIds().collect(MappingCollector(collector, 5))
            1 -> database.libraryDao().getLibraryEntries().collect(MappingCollector(collector, 9))
            2 -> database.savedAlbumDao().observeSavedAlbums().collect(MappingCollector(collector, 8))
            3 -> database.followedArtistDao().observeFollowedArtists().collect(MappingCollector(collector, 4))
            4 -> database.recentlyPlayedDao().observeRecentlyPlayed().collect(MappingCollector(collector, 7))
            else -> database.searchHistoryDao().observeSearchHistory().collect(MappingCollector(collector, 6))
        }
    }
}
