/*
 * Saves an artist's followed or unfollowed state to the library sync repository on the IO
 * dispatcher. Failures are logged and swallowed, except cancellation.
 */
package app.sync

import app.diagnostics.AppLogger
import app.library.saveArtist
import com.example.spotifyclone.model.Artist
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ArtistFollowSync(
    private val viewModel: LibraryRepository,
    private val artist: Artist,
    private val follow: Boolean,
) {
    suspend fun CoroutineScope.sync() {
        // CancellationException is rethrown so that cancelling the caller's scope still
        // propagates; other errors are only logged.
        runCatching {
            // If there is no app repository or librarySync, the save is skipped without any log
            // entry.
            val dataSource = viewModel.repositoryProvider.owner.appRepository?.librarySync ?: return@runCatching
            withContext(IoDispatcher) {
                saveArtist(
                    isFollowed = follow,
                    repo = dataSource,
                    artist = artist,
                )
            }
        }.onFailure { if (it is CancellationException) throw it; AppLogger.e("library", "Salvataggio artista fallito", it) }
    }

}
