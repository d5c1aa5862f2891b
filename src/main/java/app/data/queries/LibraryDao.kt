package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.library.EntityInsertAdapter
import com.example.spotifyclone.data.entities.TrackEntity

// Search history (`search_history`) and the tracks it points at.
class LibraryDao(val database: RoomDatabase) {

    internal val insertAdapter = EntityInsertAdapter(11)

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

    suspend fun deleteAll() {
        performSuspending(database, false, true, DatabaseActions(12))
    }
}
