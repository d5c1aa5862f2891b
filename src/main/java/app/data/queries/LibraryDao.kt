package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.dispatch2.ActionDispatcher
import app.library.EntityInsertAdapter
import app.viewmodel.DataAction
import com.example.spotifyclone.data.entities.DeletedEntityEntity
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.party.PartyDispatchLambda
import kotlinx.coroutines.flow.Flow

// Search history (`search_history`) and the tombstones of deleted items (`deleted_entities`), kept
// until sync has passed them on; SonoraDatabase.downloadDao() returns it.
class LibraryDao(val database: RoomDatabase) {

    internal val insertAdapter = EntityInsertAdapter(4)

    /**
     * Runs one of the numbered query blocks on a connection; returns the track rows it reads, or
     * an empty list for a block that only writes.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun runOnDatabase(
        block: (SQLiteConnection) -> Any?,
        isReadOnly: Boolean,
        inTransaction: Boolean,
    ): List<TrackEntity> {
        val result = performSuspending(database, isReadOnly, inTransaction, block)
        return (result as? List<TrackEntity>).orEmpty()
    }

    // The searched tracks, newest first (search_history joined to tracks, at most 20); emits again
    // whenever either table changes.
    @Suppress("UNCHECKED_CAST")
    fun observeSearchHistory(): Flow<List<TrackEntity>> =
        createFlow(database, false, arrayOf("tracks", "search_history")) { connection ->
            DatabaseActions(11).invoke(connection) as List<TrackEntity>
        }

    // Empties the tombstones, before syncChunkedAction writes the ones still pending (the
    // database's own block 3, as syncCoroutine runs it).
    suspend fun sync() {
        performSuspending(database, false, true, DatabaseActions(3))
    }

    // Tombstones for the given ids, deleted now (syncChunkedAction's chunks).
    @JvmName("insertAllIds")
    suspend fun insertAll(ids: List<String>) = insertAll(ids.map { DeletedEntityEntity(id = it) })

    // Clears the search history.
    suspend fun deleteAll() {
        performSuspending(database, false, true, DatabaseActions(12))
    }

    suspend fun insert(entity: DeletedEntityEntity) {
        performSuspending(database, false, true, ActionDispatcher(12, this, entity))
    }

    suspend fun insertDeleted(entity: DeletedEntityEntity) = insert(entity)

    suspend fun insertAll(entities: List<DeletedEntityEntity>) {
        performSuspending(database, false, true, ActionDispatcher(11, this, entities))
    }

    suspend fun deleteById(id: String) {
        performSuspending(database, false, true, DataAction(id, 9))
    }

    suspend fun removeDeleted(id: String) = deleteById(id)

    // Deletes at most 250 of the oldest tombstones older than the cutoff (PartyDispatchLambda mode 1);
    // returns how many went.
    suspend fun deleteOlderThan(cutoff: Long): Int =
        performSuspending(database, false, true, PartyDispatchLambda(cutoff, 1)) as Int
}
