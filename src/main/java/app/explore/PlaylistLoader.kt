package app.explore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the playlist off the main thread; the pending marker is cleared whatever the outcome.
internal suspend fun ExploreCoordinator.loadPlaylist(playlistId: String, country: String) {
    try {
        withContext(Dispatchers.IO) {
            fetchPlaylist(playlistId, country)
        }
    } finally {
        // Runs on cancellation too, since finally executes when withContext throws
        // CancellationException.
        pendingPlaylists.remove(playlistId)
    }
}
