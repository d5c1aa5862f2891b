/*
 * Deletes the playlist inside a transaction block, then records a "playlist" tombstone with the
 * deletion time; the tombstone insert runs after that block ends.
 */
package app.library

import com.example.spotifyclone.data.entities.DeletedEntityEntity

suspend fun DeletePlaylistJob(repository: AppRepository, playlistId: String) {
    val dao = repository.playlistDao
    CoroutineRunner.runInTransaction(dao.database) {
        dao.deletePlaylistById(playlistId)
    }
    // Keep a record of the removed playlist
    val tombstoneDao = repository.deletedEntityDao
    tombstoneDao.insert(
        DeletedEntityEntity(
            id = playlistId,
            type = "playlist",
            deletedAt = System.currentTimeMillis()
        )
    )
}
