/*
 * Runs DatabaseActions(3) in a writable Room transaction on the database behind the deleted-entity
 * DAO.
 */
package app.library

import androidx.room.util.performSuspending
import app.data.queries.DatabaseActions

suspend fun syncCoroutine(syncRepository: LibrarySyncRepository) {
    val dao = LibrarySyncRepository.getDeletedEntityDao(syncRepository)
    performSuspending(dao.database, false, true, DatabaseActions(3))
}
