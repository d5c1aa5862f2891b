/*
 * Applies a cloud library snapshot by running RemovedItemsPurger inside one Room transaction, so
 * the purge and the save commit or roll back together.
 */
package app.library

import android.util.Log
import androidx.room.withTransaction

import com.example.spotifyclone.data.LibrarySnapshot

class CloudSnapshotApplier(private final val timestamp: Long, private final val snapshot: LibrarySnapshot, private final val repository: LibrarySyncRepository, private final val ids: List<String>) {
    public suspend fun run() {
        try {
            repository.database.withTransaction {
                RemovedItemsPurger(timestamp, snapshot, repository, ids).run()
            }
        } catch (e: Exception) {
            Log.e("LibraryRepository", "Error applying cloud snapshot: ${e.message}")
            // Rethrowing after logging lets the caller see the failure.
            throw e
        }
    }
}
