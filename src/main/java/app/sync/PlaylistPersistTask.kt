/*
 * Constructs a CreatePlaylistJob from every field of the playlist on the IO dispatcher.
 */
package app.sync

import app.coroutines.IoDispatcher
import app.library.CreatePlaylistJob
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.withContext

// Salva una playlist in background.
// Non propaga eccezioni.
internal suspend fun playlistPersistTask(viewModel: LibraryRepository, playlist: Playlist) {
    runCatching {
        // Without a store or data source the block ends early, and nothing is saved.
        val dao = viewModel.repositoryProvider.current.store?.dataSource ?: return@runCatching
        withContext(IoDispatcher.dispatcher) {
            CreatePlaylistJob(
                playlist.id, playlist.title, playlist.description, playlist.coverUrl,
                playlist.customCoverUrl, playlist.tracks, playlist.isPublic, dao,
            )
        }
    }
}
