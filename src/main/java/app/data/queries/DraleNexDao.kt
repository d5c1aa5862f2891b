/*
 * Keeps followed artists and daily mixes in Room, using the same pattern for both tables: reads
 * return whole lists, and writes run through performSuspending as write transactions, except
 * removeFollowedArtists, which goes through runForIds. Several methods only forward under a second
 * name, so callers using either name reach the same query. Daily mixes have no flow and are read
 * once with getAllDailyMixes.
 */
package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.dispatch2.ActionDispatcher
import app.library.EntityInsertAdapter
import app.viewmodel.DataAction
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.data.entities.DraleNexEntity
import kotlinx.coroutines.flow.Flow

// Followed artists (`followed_artists`) and the generated daily mixes (`daily_mixes`);
// SonoraDatabase.artistDao() returns it.
class DraleNexDao(val db: RoomDatabase) {

    internal val insertAdapter = EntityInsertAdapter(2)

    // Newest follow first; emits again whenever followed_artists changes.
    fun observeFollowedArtists(): Flow<List<ArtistEntity>> =
        createFlow(db, false, arrayOf("followed_artists")) { connection -> readFollowedArtists(connection) }

    suspend fun getFollowedArtists(): List<ArtistEntity> =
        performSuspending(db, true, false) { connection -> readFollowedArtists(connection) }

    suspend fun followArtist(artist: ArtistEntity) {
        performSuspending(db, false, true, ActionDispatcher(9, this, artist))
    }

    suspend fun insertArtists(artists: List<ArtistEntity>) {
        performSuspending(db, false, true, ActionDispatcher(8, this, artists))
    }

    suspend fun insertAll(artists: List<ArtistEntity>) = insertArtists(artists)

    suspend fun unfollowArtist(id: String) {
        performSuspending(db, false, true, DataAction(id, 8))
    }

    suspend fun removeFollowedArtists(ids: List<String>) {
        // Removes several follows in one call, passing the statement only up to its opening
        // parenthesis along with the ids.
        db.runForIds("DELETE FROM followed_artists WHERE id IN (", ids, 1)
    }

    // Clears both tables.
    suspend fun deleteAll() {
        // These are two separate write calls, each in its own transaction unless a caller's
        // transaction encloses them, so if the second call fails, the first clear stays in place.
        performSuspending(db, false, true, DatabaseActions(0))
        performSuspending(db, false, true, DatabaseActions(1))
    }

    // Ordered by id.
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllDailyMixes(): List<DraleNexEntity> =
        performSuspending(db, true, false, DatabaseActions(2)) as List<DraleNexEntity>

    suspend fun getAll(): List<DraleNexEntity> = getAllDailyMixes()

    // The daily mixes are replaced as a whole: the old ones go, then the new ones are written.
    suspend fun deleteAllDailyMixes() {
        // Runs the same DatabaseActions(1) as the second step of deleteAll.
        performSuspending(db, false, true, DatabaseActions(1))
    }

    suspend fun insertDailyMixes(mixes: List<DraleNexEntity>) {
        // The list is copied into a new ArrayList before it is handed over, so later changes to
        // the caller's list do not reach the write.
        performSuspending(db, false, true, ActionDispatcher(10, this, ArrayList(mixes)))
    }

    // The two steps under the names syncLibraryContinuation calls them by.
    suspend fun sync() = deleteAllDailyMixes()

    suspend fun insertAllTracks(mixes: List<DraleNexEntity>) = insertDailyMixes(mixes)

    /**
     * The column-order rule is the same as in the album reader: each at[i] matches the i-th listed
     * name, and only followedAt is read as a long.
     */
    private fun readFollowedArtists(connection: SQLiteConnection): List<ArtistEntity> =
        connection.readRows(
            "SELECT * FROM followed_artists ORDER BY followedAt DESC", "id", "name", "imageUrl", "monthlyListeners", "followedAt"
        ) { stmt, at ->
            ArtistEntity(
                stmt.getText(at[0]), stmt.getText(at[1]), stmt.getText(at[2]),
                stmt.getText(at[3]), stmt.getLong(at[4])
            )
        }
}
