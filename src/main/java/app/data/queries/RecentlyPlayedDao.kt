/*
 * Reads and writes the play history through Room, with each method handing a numbered block or a
 * query object to performSuspending, which runs it on a database connection. Writes run inside a
 * transaction; reads run read-only without one. insert does not trim, so callers run trimHistory
 * to bound the table.
 */
package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.dispatch2.ActionDispatcher
import app.library.EntityInsertAdapter
import com.example.spotifyclone.data.entities.RecentlyPlayedEntity
import com.example.spotifyclone.data.entities.TrackEntity
import kotlinx.coroutines.flow.Flow

// Play history (`recently_played`), one row per play.
class RecentlyPlayedDao(val db: RoomDatabase) {

    internal val insertAdapter = EntityInsertAdapter(5)

    suspend fun insert(entry: RecentlyPlayedEntity) {
        performSuspending(db, false, true, ActionDispatcher(13, this, entry))
    }

    // Keeps the newest plays only.
    suspend fun trimHistory() {
        performSuspending(db, false, true, DatabaseActions(6))
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true, DatabaseActions(5))
    }

    // The tracks played most recently, each once.
    @Suppress("UNCHECKED_CAST")
    suspend fun getRecentlyPlayed(limit: Int): List<TrackEntity> =
        performSuspending(db, true, false, RecentTracksQuery(limit)) as List<TrackEntity>

    /**
     * getRecent and getRecentTracks are other names for getRecentlyPlayed and run the same query
     * with the same limit.
     */
    suspend fun getRecent(limit: Int): List<TrackEntity> = getRecentlyPlayed(limit)

    suspend fun getRecentTracks(limit: Int): List<TrackEntity> = getRecentlyPlayed(limit)

    /**
     * Watches tracks as well as recently_played, so a change to a track row re-emits the list even
     * when nothing new was played.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeRecentlyPlayed(): Flow<List<TrackEntity>> =
        createFlow(db, false, arrayOf("tracks", "recently_played")) { connection ->
            DatabaseActions(4).invoke(connection) as List<TrackEntity>
        }
}
