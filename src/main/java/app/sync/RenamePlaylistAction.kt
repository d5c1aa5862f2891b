/*
 * Passes oldName and newName to updatePlaylistTimestampAction on IoDispatcher with the store's
 * data source; runCatching discards any error, so invoke returns normally either way.
 */
package app.sync

import app.library.updatePlaylistTimestampAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Esegue UpdatePlaylistTimestampAction sul dispatcher IO, ignorando gli errori. */
internal class RenamePlaylistAction(
    private val repository: LibraryRepository,
    private val oldName: String,
    private val newName: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            // Non-local return: a null store or data source exits invoke before any IO.
            val store = repository.repositoryProvider.value.store ?: return
            val dataSource = store.dataSource ?: return
            withContext(IoDispatcher) {
                updatePlaylistTimestampAction(dataSource, oldName, newName)
            }
        }
    }
}
