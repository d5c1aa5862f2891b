package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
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

    suspend fun removeSavedAlbums(ids: List<String>) {
        val builder = StringBuilder("DELETE FROM saved_albums WHERE id IN (")
        appendPlaceholders(builder, ids.size)
        builder.append(")")
        performSuspending(db, false, true, StatementBlocks(ids, builder.toString(), 0))
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM saved_albums").use { it.step() }
        }
    }

    private fun readSavedAlbums(connection: SQLiteConnection): List<AlbumEntity> =
        connection.prepare("SELECT * FROM saved_albums ORDER BY savedAt DESC").use { stmt ->
            val id = getColumnIndexOrThrow(stmt, "id")
            val title = getColumnIndexOrThrow(stmt, "title")
            val artist = getColumnIndexOrThrow(stmt, "artist")
            val coverUrl = getColumnIndexOrThrow(stmt, "coverUrl")
            val releaseYear = getColumnIndexOrThrow(stmt, "releaseYear")
            val savedAt = getColumnIndexOrThrow(stmt, "savedAt")
            val result = ArrayList<AlbumEntity>()
            while (stmt.step()) {
                result.add(
                    AlbumEntity(
                        stmt.getText(id), stmt.getText(title), stmt.getText(artist),
                        stmt.getText(coverUrl), stmt.getText(releaseYear), stmt.getLong(savedAt)
                    )
                )
            }
            result
        }
}
