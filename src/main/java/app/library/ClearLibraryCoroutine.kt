/*
 * Runs ResetCachesCoroutine inside one Room transaction on the repository's database, and writes
 * the debug log line only if that transaction returns without throwing.
 */
package app.library

import androidx.room.withTransaction
import app.diagnostics.AppLogger

suspend fun clearLibraryCoroutine(syncRepository: LibrarySyncRepository) {
    val dbInstance = syncRepository.database
    dbInstance.withTransaction { ResetCachesCoroutine(syncRepository).run() }
    val tag = "database"
    val message = "Libreria Room azzerata per nuovo account pulito"
    AppLogger.debug(tag, message, null)
}
