/*
 * Runs PlaylistUpdater in a Room transaction, setting the playlist's title to name and refreshing
 * its updatedAt; a missing playlist is left unchanged.
 */
package app.library

import androidx.room.withTransaction

class PlaylistDeleter(private val repository: LibrarySyncRepository, private val playlistId: String, private val name: String) {
    suspend fun run() {
        repository.database.withTransaction {
            PlaylistUpdater(this.repository, this.playlistId, this.name).run()
        }
    }
}
