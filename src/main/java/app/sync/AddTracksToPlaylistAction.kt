/*
 * Saves the held tracks to playlistId via savePlaylistTracksAction on IoDispatcher; runCatching
 * swallows any thrown error, so invoke reports neither success nor failure.
 */
package app.sync

import app.library.savePlaylistTracksAction
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Esegue SavePlaylistTracksAction sul dispatcher IO, ignorando gli errori. */
internal class AddTracksToPlaylistAction(
    private val repository: LibraryRepository,
    private val playlistId: String,
    private val tracks: ArrayList<Track>
) {
    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            // Because runCatching is inline, this return leaves invoke itself, so nothing is
            // switched to IO when no data source exists.
            val dataStore = repository.repositoryProvider.value.store?.dataSource ?: return

            withContext(IoDispatcher) {
                savePlaylistTracksAction(
                    dataStore,
                    tracks,
                    playlistId
                )
            }
        }
    }
}
