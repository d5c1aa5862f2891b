/*
 * Constructs a CreatePlaylistJob from the playlist's fields on the IO dispatcher. PlaylistSaveTask
 * wraps this call so it can be passed directly as a coroutine launch block.
 */
package app.sync

import app.coroutines.IoDispatcher
import app.library.CreatePlaylistJob
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.withContext

internal suspend fun playlistSaveTask(viewModel: LibraryRepository, playlist: Playlist) {
    // Any failure is caught by runCatching and discarded, and a missing store or data source skips
    // the work.
    runCatching {
        val dao = viewModel.repositoryProvider.current.store?.dataSource ?: return@runCatching
        withContext(IoDispatcher.dispatcher) {
            CreatePlaylistJob(
                playlist.id, playlist.title, playlist.description, playlist.coverUrl,
                playlist.customCoverUrl, playlist.tracks, playlist.isPublic, dao,
            )
        }
    }
}

/** [playlistSaveTask] as the block a launch runs (a playlist the library just added). */
internal class PlaylistSaveTask(
    private val repository: LibraryRepository,
    private val playlist: Playlist,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = playlistSaveTask(repository, playlist)
}
