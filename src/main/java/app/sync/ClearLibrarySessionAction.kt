package app.sync

import app.library.LibrarySyncAction
import app.library.LibrarySyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Esegue LibrarySyncAction sul dispatcher IO se la sessione è presente, ignorando gli errori. */
internal class ClearLibrarySessionAction(
    private val session: LibrarySyncRepository?,
) {
    suspend operator fun CoroutineScope.invoke() {
        // A null session makes this a no-op; errors from the sync action are swallowed by
        // runCatching.
        val resolvedSession = session ?: return
        runCatching {
            withContext(IoDispatcher) {
                LibrarySyncAction(resolvedSession).invoke()
            }
        }
    }
}
