/*
 * Gives suspend access to playlists and their track cross refs through a RoomDatabase. Reads and
 * writes go through Room's performSuspending with small block objects such as ActionDispatcher and
 * EntityInsertRunnable. The two relation loaders fill caller-supplied maps keyed by playlist id,
 * one list per playlist, with rows fetched by an IN query. The maps must hold every key
 * beforehand, as ClearTransactionBlock builds them, because only keys already present receive
 * rows. Replacing a playlist's tracks runs inside a single transaction.
 */
package app.data.queries

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import app.data.ShuffleIcons
import app.dispatch2.ActionDispatcher
import app.util.AppIcons
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef
import com.example.spotifyclone.data.entities.PlaylistWithTracks
import com.example.spotifyclone.data.entities.TrackEntity

class PlaylistDao(val db: RoomDatabase) {

    /**
     * EntityInsertRunnable uses this when its mode is not 0, and the crossRefInserter(list)
     * function runs it that way.
     */
    val crossRefInserter = E4.e_2(12, AppIcons(9), EntityBinders(5))

    /**
     * EntityInsertRunnable uses this when its mode is 0.
     */
    val trackInserter = E4.e_2(12, AppIcons(10), EntityBinders(6))

    // Insert, or update the row where the id exists.
    internal val insertAdapter get() = crossRefInserter

    // The single-playlist query's names for the two relation loaders below.
    @Suppress("UNCHECKED_CAST")
    fun fetchCrossRefs(connection: SQLiteConnection, map: ArrayMap<String, out MutableList<PlaylistTrackCrossRef>>) =
        loadPlaylistCrossRefs(connection, map as ArrayMap<String, MutableList<PlaylistTrackCrossRef>>)

    /**
     * The cast is unchecked and erased at runtime, and the loader adds TrackEntity values to each
     * list, so the caller's lists must accept them.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchTracks(connection: SQLiteConnection, map: ArrayMap<String, out MutableList<TrackEntity>>) =
        loadPlaylistTracks(connection, map as ArrayMap<String, MutableList<TrackEntity>>)

    // Fills the per-playlist lists with their cross refs
    fun loadPlaylistCrossRefs(connection: SQLiteConnection, map: ArrayMap<String, MutableList<PlaylistTrackCrossRef>>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // SQLite's default limit on bound parameters is 999, so larger maps are split into smaller
        // maps that come back through this same method.
        if (map.size > 999) {
            // Large key sets are fetched in batches
            recursiveFetchArrayMap(map, true) { tmpMap -> loadPlaylistCrossRefs(connection, tmpMap) }
            return
        }
        val builder = StringBuilder()
        builder.append("SELECT `playlistId`,`trackId`,`position` FROM `playlist_track_cross_ref` WHERE `playlistId` IN (")
        appendPlaceholders(builder, keys.size)
        builder.append(")")
        val sql = builder.toString()
        val stmt = connection.prepare(sql)
        // SQLite parameter indexes start at 1, and keys are bound in the order the placeholders
        // were appended.
        var argIndex = 1
        for (item in keys) {
            stmt.bindText(argIndex, item)
            argIndex++
        }
        try {
            val keyIndex = getColumnIndex(stmt, "playlistId")
            // Without a playlistId column no row could be matched to a list, so the lists stay as
            // they are.
            if (keyIndex == -1) {
                return
            }
            while (stmt.step()) {
                val rows = map[stmt.getText(keyIndex)]
                if (rows != null) {
                    // Values are read by position, matching the order of the SELECT list:
                    // playlistId, trackId, position.
                    val playlistId = stmt.getText(0)
                    val trackId = stmt.getText(1)
                    val position = stmt.getLong(2).toInt()
                    rows.add(PlaylistTrackCrossRef(playlistId, trackId, position))
                }
            }
        } finally {
            stmt.close()
        }
    }

    // Fills the per-playlist lists with their tracks through the cross ref table
    fun loadPlaylistTracks(connection: SQLiteConnection, map: ArrayMap<String, MutableList<TrackEntity>>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // Uses the same 999-parameter batching as the cross-ref loader.
        if (map.size > 999) {
            // Large key sets are fetched in batches
            recursiveFetchArrayMap(map, true) { tmpMap -> loadPlaylistTracks(connection, tmpMap) }
            return
        }
        val builder = StringBuilder()
        builder.append("SELECT `tracks`.`id` AS `id`,`tracks`.`title` AS `title`,`tracks`.`artist` AS `artist`,`tracks`.`album` AS `album`,`tracks`.`coverUrl` AS `coverUrl`,`tracks`.`durationSeconds` AS `durationSeconds`,`tracks`.`streamUrl` AS `streamUrl`,`tracks`.`isLiked` AS `isLiked`,`tracks`.`localFilePath` AS `localFilePath`,`tracks`.`downloadedAt` AS `downloadedAt`,`tracks`.`addedAt` AS `addedAt`,_junction.`playlistId` FROM `playlist_track_cross_ref` AS _junction INNER JOIN `tracks` ON (_junction.`trackId` = `tracks`.`id`) WHERE _junction.`playlistId` IN (")
        appendPlaceholders(builder, keys.size)
        builder.append(")")
        val sql = builder.toString()
        val stmt = connection.prepare(sql)
        var argIndex = 1
        for (item in keys) {
            stmt.bindText(argIndex, item)
            argIndex++
        }
        try {
            while (stmt.step()) {
                // Index 11 is the junction's playlistId, the twelfth selected column. A track in
                // two of the requested playlists comes back once for each and is added to both
                // lists.
                val tracks = map[stmt.getText(11)]
                if (tracks != null) {
                    val id = stmt.getText(0)
                    val title = stmt.getText(1)
                    val artist = stmt.getText(2)
                    val album = stmt.getText(3)
                    val coverUrl = stmt.getText(4)
                    val durationSeconds = stmt.getLong(5).toInt()
                    // Nullable columns are checked with isNull first, so an SQL NULL becomes a
                    // Kotlin null instead of a default value.
                    val streamUrl = if (stmt.isNull(6)) null else stmt.getText(6)
                    val isLiked = stmt.getLong(7).toInt() != 0
                    val localFilePath = if (stmt.isNull(8)) null else stmt.getText(8)
                    val downloadedAt = if (stmt.isNull(9)) null else stmt.getLong(9)
                    val addedAt = stmt.getLong(10)
                    tracks.add(TrackEntity(id, title, artist, album, coverUrl, durationSeconds, streamUrl, isLiked, localFilePath, downloadedAt, addedAt))
                }
            }
        } finally {
            stmt.close()
        }
    }

    /**
     * Runs read-only and inside a transaction, per performSuspending's isReadOnly and
     * inTransaction flags, and the block's result is cast to a nullable PlaylistWithTracks.
     */
    suspend fun getPlaylistWithTracks(playlistId: String): PlaylistWithTracks? =
        performSuspending(db, true, true, ActionDispatcher(14, playlistId, this)) as PlaylistWithTracks?

    suspend fun loadPlaylistTracks(playlistId: String): PlaylistWithTracks? = getPlaylistWithTracks(playlistId)

    // Inserts the cross refs, or updates the rows where the pair exists.
    suspend fun crossRefInserter(crossRefs: List<PlaylistTrackCrossRef>) {
        // Runs as a write in a transaction. Mode 1 makes EntityInsertRunnable use the
        // crossRefInserter property, not this function of the same name.
        performSuspending(db, false, true, EntityInsertRunnable(this, crossRefs, 1))
    }

    suspend fun replaceTracksInPlaylist(playlistId: String, tracks: List<PlaylistTrackCrossRef>) {
        // One transaction around the replacement means that a failure partway through is rolled
        // back as a whole.
        performInTransactionSuspending(db) {
            ShuffleIcons.replaceTracksInPlaylist(this@PlaylistDao, playlistId, tracks)
        }
    }

    /** The playlist's tracks in the given order (position = index), replacing its cross refs. */
    @JvmName("replaceTrackEntitiesInPlaylist")
    suspend fun replaceTracksInPlaylist(playlistId: String, tracks: List<TrackEntity>) =
        replaceTracksInPlaylist(playlistId, tracks.mapIndexed { i, t -> PlaylistTrackCrossRef(playlistId, t.id, i) })

    suspend fun insertPlaylist(playlist: PlaylistEntity) {
        // Runs as a write in a transaction, through the same performSuspending path as the other
        // writes.
        performSuspending(db, false, true, ActionDispatcher(16, this, playlist))
    }

    // Names the sync steps use for the operations above and for removals.
    val database: RoomDatabase get() = db

    suspend fun addPlaylist(playlist: PlaylistEntity) = insertPlaylist(playlist)

    // Its cross refs go with it (ON DELETE CASCADE).
    suspend fun deletePlaylistById(playlistId: String) = PlaylistIdSuspendCall(this, playlistId).invoke()

    suspend fun removePlaylists(playlistIds: List<String>) {
        db.runForIds("DELETE FROM playlists WHERE id IN (", playlistIds, 5)
    }

    suspend fun removeTrackFromPlaylist(playlistId: String, trackId: String) {
        // Runs as a write in a transaction for one playlist and track pair.
        performSuspending(db, false, true, ActionDispatcher(15, playlistId, trackId))
    }
}
