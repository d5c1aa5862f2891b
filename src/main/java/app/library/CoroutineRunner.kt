package app.library

import androidx.room.RoomDatabase
import androidx.room.withTransaction

// Runs a block of database steps in one Room transaction: all of them commit, or none.
object CoroutineRunner {
    suspend fun <R> runInTransaction(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)
}
