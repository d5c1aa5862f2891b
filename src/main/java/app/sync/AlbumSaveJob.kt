/*
 * Saves or unsaves one album through the library sync on the IO dispatcher; failures are logged,
 * but cancellation is rethrown so the calling coroutine still stops.
 */
package app.sync

import app.diagnostics.AppLogger
import app.library.saveAlbum
import com.example.spotifyclone.model.Album
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class AlbumSaveJob(
    private val repository: LibraryRepository,
    private val album: Album,
    private val saved: Boolean
) {
    suspend fun run() {
        runCatching {
            // Either null exits run itself, skipping the save without any log.
            val appRepository = repository.repositoryProvider.owner.appRepository
                ?: return
            val librarySync = appRepository.librarySync
                ?: return

            withContext(IoDispatcher) {
                saveAlbum(saved, librarySync, album)
            }
        }.onFailure { if (it is CancellationException) throw it; AppLogger.e("library", "Salvataggio album fallito", it) }
    }
}
