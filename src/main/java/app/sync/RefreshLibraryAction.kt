/*
 * Refreshes the library: loads a store snapshot and passes it to LibrarySyncScope on the main
 * thread, runs the cloud sync, then reloads and passes the new snapshot to LibraryUpdateErrorScope
 * only if it differs. With no snapshot either time it restores from prefs, and shows the empty
 * state if nothing changed remotely. Other exceptions reach LibraryUpdateFailureScope.
 */
package app.sync

import app.diagnostics.AppLogger
import app.viewmodel.ViewModelAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Aggiorna lo snapshot locale della libreria e tenta la sincronizzazione cloud.
 */
internal class RefreshLibraryAction(
    private val repository: LibraryRepository,
    private val onLoaded: ViewModelAction,
    private val onError: ViewModelAction
) {
    suspend operator fun CoroutineScope.invoke() {
        // Captured before the try so the finally block can clear the flag even when an early step
        // throws.
        val snapshotRef = repository.syncingState
        try {
            // A load that throws yields null, just like a missing store.
            val snapshotStart = runCatching {
                val storeNullable = repository.repositoryProvider.value.store
                storeNullable?.loadLibrarySnapshot()
            }.getOrNull()
            if (snapshotStart != null) {
                withContext(Dispatchers.Main.immediate) {
                    LibrarySyncScope(repository, snapshotStart, onLoaded, onError).invoke()
                }
            }
            // Cancellation is rethrown so the coroutine stops; any other sync failure, or a null
            // cloudSync, counts as no remote change.
            val remoteChanged = runCatching {
                repository.cloudSync?.runSyncUnderLock() ?: false
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                AppLogger.d("library", "Cloud sync durante refreshLibrary fallito: ${e.message}", e)
                false
            }
            val snapshotAfter = runCatching {
                val storeAfter = repository.repositoryProvider.value.store
                storeAfter?.loadLibrarySnapshot()
            }.getOrNull()
            // Uses equality: if the sync altered nothing and the reload returns an equal snapshot,
            // no second UI update is made.
            if (snapshotAfter != null && snapshotAfter != snapshotStart) {
                withContext(Dispatchers.Main.immediate) {
                    LibraryUpdateErrorScope(repository, snapshotAfter, onLoaded, onError).invoke()
                }
            } else if (snapshotStart == null && snapshotAfter == null) {
                repository.restoreFromPrefs()
            }
            // Nessuno snapshot disponibile e nessuna modifica remota
            if (!remoteChanged && snapshotStart == null && snapshotAfter == null) {
                withContext(Dispatchers.Main.immediate) {
                    LibraryEmptyStateScope(repository, null).invoke()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.d("library", "Aggiornamento libreria fallito", e)
            withContext(Dispatchers.Main.immediate) {
                LibraryUpdateFailureScope(repository, null).invoke()
            }
        } finally {
            snapshotRef.value = false
        }
    }
}
