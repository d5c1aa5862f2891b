package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.dispatch2.ActionDispatcher
import app.library.EntityInsertAdapter
import com.example.spotifyclone.data.entities.DraleNexEntity

// Generated daily mixes (`daily_mixes`).
class DraleNexDao(val db: RoomDatabase) {

    internal val insertAdapter = EntityInsertAdapter(3)

    // Ordered by id.
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllDailyMixes(): List<DraleNexEntity> =
        performSuspending(db, true, false, DatabaseActions(2)) as List<DraleNexEntity>

    suspend fun getAll(): List<DraleNexEntity> = getAllDailyMixes()

    // Replaces mixes with the same id.
    suspend fun insertAll(mixes: List<DraleNexEntity>) {
        performSuspending(db, false, true, ActionDispatcher(10, this, ArrayList(mixes)))
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true, DatabaseActions(1))
    }
}
