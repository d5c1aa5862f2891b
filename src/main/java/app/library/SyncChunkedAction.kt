/*
 * In one transaction, calls the deleted-entity DAO's sync and then inserts the given ids.
 */
package app.library

import androidx.room.withTransaction

suspend fun syncChunkedAction(repository: AppRepository, deletedIds: List<String>) {
    repository.getDatabase().withTransaction {
        repository.deletedEntityDao.sync()
        if (deletedIds.isNotEmpty()) {
            // Ids are inserted in batches of at most 250, so 600 ids go in as 250, 250 and 100.
            deletedIds.chunked(250).forEach { chunk ->
                repository.deletedEntityDao.insertAll(chunk)
            }
        }
    }
}
