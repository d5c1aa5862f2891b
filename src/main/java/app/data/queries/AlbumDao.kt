package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.util.AppIcons
import app.viewmodel.DataAction
import com.example.spotifyclone.data.entities.TrackEntity
import kotlinx.coroutines.flow.Flow

// The library's track rows (`tracks`: liked flags, added times, full-text search);
// SonoraDatabase.trackDao() returns it.
class AlbumDao(val db: RoomDatabase) {

    // Insert, or update the row where the id exists.
    private val trackUpserter = E4.e_2(12, AppIcons(12), EntityBinders(8))

    // Liked tracks, newest first; emits again whenever tracks changes.
    @Suppress("UNCHECKED_CAST")
    fun observeLikedTracks(): Flow<List<TrackEntity>> =
        createFlow(db, false, arrayOf("tracks")) { connection ->
            DatabaseActions(14).invoke(connection) as List<TrackEntity>
        }

    // The liked tracks' flow under the name TableObserverFlow observes it by.
    fun getLikedTrackIds(): Flow<List<TrackEntity>> = observeLikedTracks()

    suspend fun getTrackById(id: String): TrackEntity? =
        performSuspending(db, true, false, DataAction(id, 14)) as TrackEntity?

    // The liked tracks, newest first.
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllTracks(): List<TrackEntity> =
        performSuspending(db, true, false, DatabaseActions(13)) as List<TrackEntity>

    @Suppress("UNCHECKED_CAST")
    suspend fun getLikedTrackEntities(): List<TrackEntity> =
        performSuspending(db, true, false, DatabaseActions(14)) as List<TrackEntity>

    suspend fun getLikedTracks(): List<TrackEntity> = getLikedTrackEntities()

    suspend fun setLiked(trackId: String, liked: Boolean) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE tracks SET isLiked = ? WHERE id = ?").use { stmt ->
                stmt.bindLong(1, if (liked) 1L else 0L)
                stmt.bindText(2, trackId)
                stmt.step()
            }
        }
    }

    // `query` is an FTS MATCH expression over title, artist and album.
    @Suppress("UNCHECKED_CAST")
    suspend fun searchTracks(query: String): List<TrackEntity> =
        performSuspending(db, true, false, DataAction(query, 15)) as List<TrackEntity>

    @Suppress("UNCHECKED_CAST")
    suspend fun getAddedAtRows(): List<TrackAddedAtRow> =
        performSuspending(db, true, false, DatabaseActions(17)) as List<TrackAddedAtRow>

    suspend fun unlikeAll() {
        performSuspending(db, false, true, DatabaseActions(16))
    }

    suspend fun unlikeTracks(trackIds: List<String>) {
        db.runForIds("UPDATE tracks SET isLiked = 0 WHERE id IN (", trackIds, 4)
    }

    suspend fun insertTrack(track: TrackEntity) {
        performSuspending(db, false, true) { connection -> trackUpserter.I(connection, track) }
    }

    suspend fun insertTracks(tracks: List<TrackEntity>) {
        performSuspending(db, false, true) { connection -> trackUpserter.H(connection, tracks) }
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true, DatabaseActions(18))
    }
}
