/*
 * Records that an entity was deleted by running DeleteEntityAction on the IO dispatcher with the
 * repository's library sync component. Nothing is saved when there is no app repository or library
 * sync, and any failure is logged instead of thrown.
 */
package app.sync

import app.IoDispatcher
import app.diagnostics.AppLogger
import app.library.DeleteEntityAction
import kotlinx.coroutines.withContext

internal class TombstoneSaveFunction(
    private val owner: CloudSyncRepository,
    private val id: String,
    private val kind: String,
    private val deletedAt: Long
) {
    /**
     * Salva l'informazione di cancellazione (tombstone).
     */
    suspend operator fun invoke() {
        try {
            // Returns quietly when any link in this chain is null, so callers cannot tell a
            // skipped save from a completed one.
            val librarySync = owner.repositoryProvider.current.appRepository?.librarySync ?: return
            withContext(IoDispatcher) {
                DeleteEntityAction(
                    deletedAt = deletedAt,
                    librarySync = librarySync,
                    id = id,
                    kind = kind
                ).invoke()
            }
        } catch (throwable: Throwable) {
            AppLogger.d("cloud_sync", "Salvataggio tombstone fallito per $id", throwable)
        }
    }
}
