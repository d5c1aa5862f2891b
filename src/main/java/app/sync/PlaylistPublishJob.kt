/*
 * Sets one playlist's public flag through the library sync on the IO dispatcher, sending only
 * playlist.isPublic under the separate playlistId.
 */
package app.sync

import app.library.setPlaylistPublic
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.withContext

class PlaylistPublishJob(
    private val repository: LibraryRepository,
    private val playlistId: String,
    private val playlist: Playlist
) {
    suspend fun run() {
        // Failures are dropped without logging, and a null repository or library sync ends run
        // early.
        runCatching {
            val appRepository = repository.repositoryProvider.owner.appRepository
                ?: return
            val librarySync = appRepository.librarySync ?: return

            // Set the playlist's visibility flag on the IO dispatcher
            withContext(IoDispatcher) {
                setPlaylistPublic(
                    librarySync,
                    playlistId = playlistId,
                    isPublic = playlist.isPublic
                )
            }
        }
    }
}
