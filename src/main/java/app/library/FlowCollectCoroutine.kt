/*
 * Runs DatabaseActions(12) in a writable Room transaction on the database behind the repository's
 * download DAO.
 */
package app.library

import androidx.room.util.performSuspending
import app.data.queries.DatabaseActions

suspend fun flowCollectCoroutine(syncRepository: LibrarySyncRepository) {
    val dao = syncRepository.database.downloadDao()
    performSuspending(dao.database, false, true, DatabaseActions(12))
}
