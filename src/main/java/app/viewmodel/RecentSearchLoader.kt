/*
 * Suspend callable that fills the owner's empty recent searches from the library's recent tracks,
 * each wrapped as a TrackItem. Existing searches or an empty track list leave them unchanged, and
 * runCatching drops any exception.
 */
package app.viewmodel

import com.example.spotifyclone.model.RecentSearchItem
import kotlinx.coroutines.CoroutineScope

class RecentSearchLoader(
    private val owner: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            if (owner.searchCoordinator.recentSearches.value.isNotEmpty()) {
                return@runCatching
            }
            val tracks = owner.libraryRepository.loadRecentTracks()
            if (tracks.isNotEmpty()) {
                owner.searchCoordinator.setRecentSearches(tracks.map { track -> RecentSearchItem.TrackItem(track) })
            }
        }
    }
}
