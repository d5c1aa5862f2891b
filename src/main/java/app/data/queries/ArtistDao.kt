/*
 * Reads and writes saved albums through Room's connection API. The observed flow and
 * getSavedAlbums share readSavedAlbums, so both give the same rows in the same order. Writes other
 * than removeSavedAlbums go through performSuspending as write transactions (isReadOnly false,
 * inTransaction true).
 */
package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.dispatch2.ActionDispatcher
import app.library.EntityInsertAdapter
import app.viewmodel.DataAction
import com.example.spotifyclone.data.entities.AlbumEntity
import kotlinx.coroutines.flow.Flow

// Saved albums (`saved_albums`); SonoraDatabase.albumDao() returns it.
class ArtistDao(val db: RoomDatabase) {

    internal val insertAdapter = EntityInsertAdapter(1)

    // Newest save first; emits again whenever saved_albums changes.
    fun observeSavedAlbums(): Flow<List<AlbumEntity>> =
        createFlow(db, false, arrayOf("saved_albums")) { connection -> readSavedAlbums(connection) }

    /**
     * A one-time read in a read-only call with no transaction; unlike the flow, it does not pick
     * up later changes.
     */
    suspend fun getSavedAlbums(): List<AlbumEntity> =
        performSuspending(db, true, false) { connection -> readSavedAlbums(connection) }

    suspend fun insertAlbum(album: AlbumEntity) {
        performSuspending(db, false, true, ActionDispatcher(7, this, album))
    }

    suspend fun insertAll(albums: List<AlbumEntity>) {
        performSuspending(db, false, true, ActionDispatcher(6, this, albums))
    }

    suspend fun insertAlbums(albums: List<AlbumEntity>) = insertAll(albums)

    suspend fun deleteAlbum(id: String) {
        performSuspending(db, false, true, DataAction(id, 7))
    }

    /**
     * Removes several albums in one call. The statement is passed only up to its opening
     * parenthesis, together with the ids, unlike the single-id path of deleteAlbum.
     */
    suspend fun removeSavedAlbums(ids: List<String>) {
        db.runForIds("DELETE FROM saved_albums WHERE id IN (", ids, 0)
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM saved_albums").use { it.step() }
        }
    }

    /**
     * Each at[i] is read for the i-th listed column name, so the AlbumEntity arguments must keep
     * that order; only savedAt is read as a long.
     */
    private fun readSavedAlbums(connection: SQLiteConnection): List<AlbumEntity> =
        connection.readRows(
            "SELECT * FROM saved_albums ORDER BY savedAt DESC", "id", "title", "artist", "coverUrl", "releaseYear", "savedAt"
        ) { stmt, at ->
            AlbumEntity(
                stmt.getText(at[0]), stmt.getText(at[1]), stmt.getText(at[2]),
                stmt.getText(at[3]), stmt.getText(at[4]), stmt.getLong(at[5])
            )
        }
}
