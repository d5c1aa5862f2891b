package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.dispatch2.ActionDispatcher
import app.library.EntityInsertAdapter
import app.viewmodel.DataAction
import com.example.spotifyclone.data.entities.DeletedEntityEntity

// Tombstones of deleted items (`deleted_entities`), kept until sync has passed them on.
class DeletedEntityDao(val db: RoomDatabase) {

    internal val insertAdapter = EntityInsertAdapter(4)

    suspend fun insert(entity: DeletedEntityEntity) {
        performSuspending(db, false, true, ActionDispatcher(12, this, entity))
    }

    suspend fun insertDeleted(entity: DeletedEntityEntity) = insert(entity)

    suspend fun insertAll(entities: List<DeletedEntityEntity>) {
        performSuspending(db, false, true, ActionDispatcher(11, this, entities))
    }

    suspend fun deleteById(id: String) {
        performSuspending(db, false, true, DataAction(id, 9))
    }

    suspend fun removeDeleted(id: String) = deleteById(id)

    suspend fun deleteOlderThan(timestamp: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM deleted_entities WHERE deletedAt < ?").use { stmt ->
                stmt.bindLong(1, timestamp)
                stmt.step()
            }
        }
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true, DatabaseActions(3))
    }
}
