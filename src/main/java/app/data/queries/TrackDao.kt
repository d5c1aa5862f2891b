package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.dispatch2.ActionDispatcher
import app.util.AppIcons
import app.viewmodel.DataAction
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.party.PartyFunctionAdapter

class TrackDao(val db: RoomDatabase) {

    val trackInserter = E4.e_2(12, AppIcons(12), EntityBinders(8))

    // Insert, or update the row where the id exists.
    internal val insertAdapter get() = trackInserter

    // The saved albums' flow (the database's ArtistDao) under the name TableObserverFlow reads on
    // savedAlbumDao().
    fun observeSavedAlbums() = (db as com.example.spotifyclone.data.SonoraDatabase).albumDao().observeSavedAlbums()

    /**
     * Runs as a read outside a transaction.
     */
    suspend fun getAllTracks(): Any? =
        performSuspending(db, true, false, QueryBlocks(13))

    suspend fun getTrackById(id: String): TrackEntity? =
        performSuspending(db, true, false, DataAction(id, 14)) as TrackEntity?

    /** The tracks matching a media browser's normalized search [query] (PlaylistTrackCounter counts them), as its search results list them. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPlaylistTracks(query: String): List<TrackEntity> =
        performSuspending(db, true, false, DataAction(query, 15)) as List<TrackEntity>

    suspend fun setLiked(trackId: String, isLiked: Boolean) {
        performSuspending(db, false, true, PartyFunctionAdapter(2, trackId, isLiked))
    }

    suspend fun unlikeTracks(trackIds: List<String>) {
        val builder = StringBuilder()
        builder.append("UPDATE tracks SET isLiked = 0 WHERE id IN (")
        // Adds one placeholder per id, and the ids are bound to them in list order when the
        // statement runs.
        appendPlaceholders(builder, trackIds.size)
        builder.append(")")
        val sql = builder.toString()
        // Runs as a write inside a transaction.
        performSuspending(db, false, true, StatementBlocks(trackIds, sql, 4))
    }

    suspend fun insertTrack(track: TrackEntity) {
        performSuspending(db, false, true, ActionDispatcher(18, this, track))
    }

    suspend fun addTrack(track: TrackEntity) = insertTrack(track)

    // Records where a track's offline file lies and when it was stored; nulls clear both.
    suspend fun updateDownloadStatus(trackId: String, localFilePath: String?, downloadedAt: Long?) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE tracks SET localFilePath = ?, downloadedAt = ? WHERE id = ?").use { stmt ->
                if (localFilePath == null) stmt.bindNull(1) else stmt.bindText(1, localFilePath)
                if (downloadedAt == null) stmt.bindNull(2) else stmt.bindLong(2, downloadedAt)
                stmt.bindText(3, trackId)
                stmt.step()
            }
        }
    }
}
