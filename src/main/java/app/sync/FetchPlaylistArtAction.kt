/*
 * Runs ClearDeletedEntityAction with the held title against the store's data source on
 * IoDispatcher; runCatching drops any thrown error.
 */
package app.sync

import app.library.ClearDeletedEntityAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Esegue ClearDeletedEntityAction sul dispatcher IO, ignorando gli errori. */
internal class FetchPlaylistArtAction(
    private val repository: CloudSyncManager,
    private val title: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            // Either a missing store or a missing dataSource ends invoke early with no work done.
            val store = repository.repositoryProvider.value.store ?: return
            val dataSource = store.dataSource ?: return
            withContext(IoDispatcher) {
                ClearDeletedEntityAction(dataSource, title).invoke()
            }
        }
    }
}
