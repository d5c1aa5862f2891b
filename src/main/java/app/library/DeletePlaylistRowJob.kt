/*
 * Wraps DeletePlaylistJob in a Room transaction so the delete and the tombstone insert commit
 * together.
 */
package app.library

import androidx.room.withTransaction

suspend fun DeletePlaylistRowJob(
    repository: AppRepository,
    playlistId: String
) {
    repository.database.withTransaction {
        DeletePlaylistJob(repository, playlistId)
    }
}
