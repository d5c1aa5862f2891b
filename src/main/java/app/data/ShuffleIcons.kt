package app.data

import androidx.room.util.performSuspending
import app.data.queries.EntityInsertRunnable
import app.data.queries.PlaylistDao
import app.viewmodel.DataAction
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef

// The playlist DAO's multi-step operations, run by its callers inside their transaction.
object ShuffleIcons {

    // The playlist's old cross refs go, then the new list is written with its positions.
    suspend fun replaceTracksInPlaylist(dao: PlaylistDao, playlistId: String, tracks: List<PlaylistTrackCrossRef>) {
        performSuspending(dao.db, false, true, DataAction(playlistId, 12))
        performSuspending(dao.db, false, true, EntityInsertRunnable(dao, tracks, 0))
    }

    // Upserts playlist rows.
    suspend fun insertEntities(dao: PlaylistDao, items: List<Any?>) {
        performSuspending(dao.db, false, true, EntityInsertRunnable(dao, items, 1))
    }

    // A track's entry in a playlist, as its tombstone and pending revocation name it.
    fun tombstoneId(playlistId: String, trackId: String): String = "$playlistId:$trackId"

    // Its cross refs go with it (ON DELETE CASCADE).
    suspend fun deletePlaylist(dao: PlaylistDao, playlistId: String) {
        performSuspending(dao.db, false, true, DataAction(playlistId, 11))
    }
}
