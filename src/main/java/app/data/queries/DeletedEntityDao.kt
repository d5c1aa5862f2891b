package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.data.ShuffleIcons
import app.util.AppIcons
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef
import com.example.spotifyclone.data.entities.PlaylistWithTracks
import com.example.spotifyclone.data.entities.TrackEntity
import kotlinx.coroutines.flow.Flow

// The user's playlists with their tracks (`playlists`, `playlist_track_cross_ref`, `tracks`);
// SonoraDatabase.playlistDao() returns it.
class DeletedEntityDao(val db: RoomDatabase) {

    private val playlists = PlaylistDao(db)

    // Insert, or update the row where the id exists.
    private val trackUpserter = E4.e_2(12, AppIcons(12), EntityBinders(8))

    // Newest change first, each with its tracks; emits again when any of the three tables changes.
    @Suppress("UNCHECKED_CAST")
    fun observePlaylistsWithTracks(): Flow<List<PlaylistWithTracks>> =
        createFlow(db, true, arrayOf("playlist_track_cross_ref", "tracks", "playlists")) { connection ->
            ClearTransactionBlock(playlists, 0).invoke(connection) as List<PlaylistWithTracks>
        }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllPlaylistsWithTracks(): List<PlaylistWithTracks> =
        performSuspending(db, true, true, ClearTransactionBlock(playlists, 0)) as List<PlaylistWithTracks>

    suspend fun getPlaylistsWithTracks(): List<PlaylistWithTracks> = getAllPlaylistsWithTracks()

    // Null for an unknown id.
    suspend fun getPlaylistWithTracks(playlistId: String): PlaylistWithTracks? =
        playlists.getPlaylistWithTracks(playlistId) as PlaylistWithTracks?

    suspend fun getAllPlaylistsWithTracks(playlistId: String): PlaylistWithTracks? = getPlaylistWithTracks(playlistId)

    // Playlist rows only, newest change first.
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllPlaylists(): List<PlaylistEntity> =
        performSuspending(db, true, false, DatabaseActions(9)) as List<PlaylistEntity>

    // Insert, or update the row where the id exists.
    suspend fun insertPlaylist(playlist: PlaylistEntity) = playlists.insertPlaylist(playlist)

    suspend fun insertPlaylists(items: List<PlaylistEntity>) {
        performInTransactionSuspending(db, EntityListSuspendCall(playlists, items))
    }

    suspend fun renamePlaylist(playlistId: String, title: String) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE playlists SET title = ? WHERE id = ?").use { stmt ->
                stmt.bindText(1, title)
                stmt.bindText(2, playlistId)
                stmt.step()
            }
        }
    }

    // The track rows are written (or updated), then the playlist's list becomes exactly these
    // tracks in this order.
    suspend fun replaceTracksInPlaylist(playlistId: String, tracks: List<TrackEntity>) {
        performInTransactionSuspending(db) {
            performSuspending(db, false, true) { connection -> trackUpserter.H(connection, tracks) }
            val crossRefs = tracks.mapIndexed { position, track -> PlaylistTrackCrossRef(playlistId, track.id, position) }
            ShuffleIcons.replaceTracksInPlaylist(playlists, playlistId, crossRefs)
        }
    }

    suspend fun replacePlaylistTracks(playlistId: String, tracks: List<TrackEntity>) =
        replaceTracksInPlaylist(playlistId, tracks)

    // Cross refs go with the playlists (ON DELETE CASCADE).
    suspend fun deleteAll() {
        performSuspending(db, false, true, DatabaseActions(8))
    }
}
