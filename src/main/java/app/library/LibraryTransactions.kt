package app.library

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.example.spotifyclone.data.entities.DraleNexEntity

/** The library steps' H2.j_2.W: runs the block in one Room transaction. */
internal suspend fun <R> H2.j_2.Companion.W(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)

/** Replaces the stored daily mixes with [entities] (run inside the caller's transaction). */
internal class SyncLibraryContinuation(
    private val repo: AppRepository,
    private val entities: List<DraleNexEntity>,
) : suspend () -> Unit {
    override suspend fun invoke() = syncLibraryContinuation(repo, entities)
}
