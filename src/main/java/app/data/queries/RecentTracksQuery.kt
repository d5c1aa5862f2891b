/*
 * Reads the most recently played tracks, one row per track with the newest play first, capped at
 * the limit given to the constructor. When invoked with a Connection, it prepares the grouped
 * join, binds the limit, maps each row into a TrackEntity and closes the statement in finally,
 * whether the mapping finishes or throws.
 */
package app.data.queries

import com.example.spotifyclone.data.entities.TrackEntity
import db.Connection
import dbutil.CoroutineRunner

/**
 * limit is bound directly into LIMIT ? without any check, so 0 yields an empty list.
 * DatabaseActions code 4 runs the same query with the limit fixed at 30.
 */
class RecentTracksQuery(val limit: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val _connection = p1 as Connection
        val _stmt = _connection.prepare("""
        SELECT t.* FROM tracks t
        JOIN recently_played r ON t.id = r.trackId
        GROUP BY t.id
        ORDER BY MAX(r.playedAt) DESC
        LIMIT ?
    """.trimIndent())
        try {
            var _argIndex = 1
            // The single placeholder is bound at index 1 before any step. Column positions are
            // then looked up by name once, so the loop does not depend on the column order of
            // SELECT *.
            _stmt.bindLong(_argIndex, limit.toLong())
            val _columnIndex_1 = CoroutineRunner.getColumnIndex(_stmt, "id")
            val _columnIndex_2 = CoroutineRunner.getColumnIndex(_stmt, "title")
            val _columnIndex_3 = CoroutineRunner.getColumnIndex(_stmt, "artist")
            val _columnIndex_4 = CoroutineRunner.getColumnIndex(_stmt, "album")
            val _columnIndex_5 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
            val _columnIndex_6 = CoroutineRunner.getColumnIndex(_stmt, "durationSeconds")
            val _columnIndex_7 = CoroutineRunner.getColumnIndex(_stmt, "streamUrl")
            val _columnIndex_8 = CoroutineRunner.getColumnIndex(_stmt, "isLiked")
            val _columnIndex_9 = CoroutineRunner.getColumnIndex(_stmt, "localFilePath")
            val _columnIndex_10 = CoroutineRunner.getColumnIndex(_stmt, "downloadedAt")
            val _columnIndex_11 = CoroutineRunner.getColumnIndex(_stmt, "addedAt")
            val _result: MutableList<TrackEntity> = mutableListOf()
            // Each step moves to the next grouped track. When no track has ever been played, the
            // loop never runs and an empty list is returned.
            while (_stmt.step()) {
                val _item: TrackEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndex_1)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndex_2)
                val _tmpArtist: String
                _tmpArtist = _stmt.getText(_columnIndex_3)
                val _tmpAlbum: String
                _tmpAlbum = _stmt.getText(_columnIndex_4)
                val _tmpCoverUrl: String
                _tmpCoverUrl = _stmt.getText(_columnIndex_5)
                val _tmpDurationSeconds: Int
                // Duration is narrowed to Int, nullable columns are checked with isNull before
                // reading, and isLiked is true for any non-zero value.
                _tmpDurationSeconds = _stmt.getLong(_columnIndex_6).toInt()
                val _tmpStreamUrl: String?
                if (_stmt.isNull(_columnIndex_7)) {
                    _tmpStreamUrl = null
                } else {
                    _tmpStreamUrl = _stmt.getText(_columnIndex_7)
                }
                val _tmpIsLiked: Boolean
                _tmpIsLiked = _stmt.getLong(_columnIndex_8).toInt() != 0
                val _tmpLocalFilePath: String?
                if (_stmt.isNull(_columnIndex_9)) {
                    _tmpLocalFilePath = null
                } else {
                    _tmpLocalFilePath = _stmt.getText(_columnIndex_9)
                }
                val _tmpDownloadedAt: Long?
                if (_stmt.isNull(_columnIndex_10)) {
                    _tmpDownloadedAt = null
                } else {
                    _tmpDownloadedAt = _stmt.getLong(_columnIndex_10)
                }
                val _tmpAddedAt: Long
                _tmpAddedAt = _stmt.getLong(_columnIndex_11)
                // The arguments are passed by position and must follow the TrackEntity constructor
                // order, the same order used throughout DatabaseActions.
                _item = TrackEntity(_tmpId,_tmpTitle,_tmpArtist,_tmpAlbum,_tmpCoverUrl,_tmpDurationSeconds,_tmpStreamUrl,_tmpIsLiked,_tmpLocalFilePath,_tmpDownloadedAt,_tmpAddedAt)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
