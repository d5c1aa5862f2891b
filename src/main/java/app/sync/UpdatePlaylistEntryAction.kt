/*
 * Builds a PlaylistDeleter from the data source, playlistId and name and runs it on IoDispatcher;
 * runCatching discards any failure.
 */
package app.sync

import app.library.PlaylistDeleter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Esegue PlaylistDeleter sul dispatcher IO, ignorando gli errori. */
internal class UpdatePlaylistEntryAction(
    private val repository: LibraryRepository,
    private val playlistId: String,
    private val name: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            // Each null check returns straight out of invoke, so nothing runs without a data
            // source.
            val store = repository.repositoryProvider.value.store ?: return
            val dataSource = store.dataSource ?: return
            withContext(IoDispatcher) {
                PlaylistDeleter(dataSource, playlistId, name).run()
            }
        }
    }
}
