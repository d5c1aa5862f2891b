/*
 * Builds the list of playlists with their tracks from one prepared query over the playlists table,
 * run on the SQLiteConnection passed to invoke. The statement is stepped twice. The first pass
 * adds each playlist id as a key in two maps of empty lists, and PlaylistDao's loaders then fill
 * those lists. The second pass turns each row into a PlaylistEntity paired with its lists. The
 * statement is closed on every path, including when a column lookup or a loader throws.
 */
package app.data.queries

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef
import com.example.spotifyclone.data.entities.PlaylistWithTracks
import com.example.spotifyclone.data.entities.TrackEntity

// Reads all playlists, newest first, together with their cross refs and tracks
class ClearTransactionBlock(val dao: PlaylistDao, val mode: Int) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        val connection = arg as SQLiteConnection
        val sql = "SELECT * FROM playlists ORDER BY updatedAt DESC"
        val statement = connection.prepare(sql)
        val stmt = statement
        try {
            // Columns are found by name, so a missing column throws here before any row is read,
            // and the finally block still closes the statement.
            val colId = getColumnIndexOrThrow(stmt, "id")
            val colTitle = getColumnIndexOrThrow(stmt, "title")
            val colDescription = getColumnIndexOrThrow(stmt, "description")
            val colCoverUrl = getColumnIndexOrThrow(stmt, "coverUrl")
            val colCustomCoverUrl = getColumnIndexOrThrow(stmt, "customCoverUrl")
            val colTrackCount = getColumnIndexOrThrow(stmt, "trackCount")
            val colIsPublic = getColumnIndexOrThrow(stmt, "isPublic")
            val colCreatedAt = getColumnIndexOrThrow(stmt, "createdAt")
            val colUpdatedAt = getColumnIndexOrThrow(stmt, "updatedAt")
            val rowCollectionMap = ArrayMap<String, MutableList<PlaylistTrackCrossRef>>()
            val dataMap = ArrayMap<String, MutableList<TrackEntity>>()
            while (stmt.step()) {
                val key = stmt.getText(colId)
                // The containsKey guards keep one list per id, so a repeated id shares the same
                // lists instead of replacing them.
                if (!rowCollectionMap.containsKey(key)) {
                    rowCollectionMap.put(key, ArrayList<PlaylistTrackCrossRef>())
                }
                val key2 = stmt.getText(colId)
                if (!dataMap.containsKey(key2)) {
                    dataMap.put(key2, ArrayList<TrackEntity>())
                }
            }
            // Rewinds the statement so that the second pass reads the same rows again from the
            // start.
            stmt.reset()
            // With no rows both maps are empty, both loaders return at once, and the method yields
            // an empty list.
            dao.loadPlaylistCrossRefs(connection, rowCollectionMap)
            dao.loadPlaylistTracks(connection, dataMap)
            val result = ArrayList<PlaylistWithTracks>()
            while (stmt.step()) {
                val col0 = stmt.getText(colId)
                val col1 = stmt.getText(colTitle)
                val col2 = stmt.getText(colDescription)
                val col3 = stmt.getText(colCoverUrl)
                val col4 = if (stmt.isNull(colCustomCoverUrl)) null else stmt.getText(colCustomCoverUrl)
                val col5 = stmt.getLong(colTrackCount).toInt()
                // Booleans are stored as integers, and any nonzero value reads as true.
                val col6 = stmt.getLong(colIsPublic).toInt() != 0
                val col7 = stmt.getLong(colCreatedAt)
                val col8 = stmt.getLong(colUpdatedAt)
                val entity = PlaylistEntity(
                    id = col0,
                    title = col1,
                    description = col2,
                    coverUrl = col3,
                    customCoverUrl = col4,
                    trackCount = col5,
                    isPublic = col6,
                    createdAt = col7,
                    updatedAt = col8,
                )
                val col11 = stmt.getText(colId)
                // getValue cannot miss here, because the first pass added every id that this pass
                // reads.
                val rows = rowCollectionMap.getValue(col11)
                val col12 = stmt.getText(colId)
                val tracks = dataMap.getValue(col12)
                val combined = PlaylistWithTracks(entity, rows, tracks)
                result.add(combined)
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
