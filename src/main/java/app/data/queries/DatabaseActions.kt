/*
 * Bundles many small untyped callbacks into one function object. The integer passed to the
 * constructor picks a branch, and the single argument is cast to whatever that branch expects, so
 * a caller must pair each code with the matching argument type or get a ClassCastException. Codes
 * 0 to 18 take a database Connection, prepare one SQL statement, bind any fixed limits, step it,
 * and return either Unit or a list of mapped rows; each of these branches closes its statement in
 * finally. Codes 19 to 28 and the fallback work on regex matches, bytes, strings, a list,
 * playlists and a semantics scope. No state is kept between calls except the fixed operation code.
 */
package app.data.queries

import com.example.spotifyclone.data.entities.DraleNexEntity
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Playlist
import db.Connection
import dbutil.CoroutineRunner
import helpers.ComposeHelpers
import app.diagnostics.AppLogger
import semantics.SemanticsHelper
import semantics.SemanticsScope

// Shared callback; the operation code selects which query or mapping runs on the argument.
class DatabaseActions(val operation: Int) : (Any?) -> Any? {

    /**
     * Each branch ends in a return, so the when never falls through. A code that is not listed,
     * whether negative or above 28, lands in the else branch and is treated as a semantics
     * request; it fails only at that cast if the argument is something else. The query branches
     * return a MutableList. The write and side-effect branches return Unit from an empty run
     * block. Codes 20, 21, 22, 26 and 28 return a String.
     */
    override fun invoke(p1: Any?): Any? {
        when (operation) {
            0 -> {
                // The statement is prepared before the try, so the finally only ever closes a
                // statement that exists. If the cast or prepare throws, nothing has been opened
                // and nothing is closed. Every database branch below follows this order.
                val _connection = p1 as Connection
                val _stmt = _connection.prepare("DELETE FROM followed_artists")
                try {
                    // A DELETE produces no rows, so the Boolean returned by step is ignored; a
                    // single step runs the whole statement. With no WHERE clause, every row of
                    // followed_artists is removed.
                    val _result = _stmt.step()
                    // run with an empty block evaluates to Unit, so the caller receives Unit and
                    // no count of deleted rows. The same idiom ends every write branch below.
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                val _connection = p1 as Connection
                // Same pattern as code 0, but it empties daily_mixes. Code 2 reads that table, so
                // calling code 2 after this one returns an empty list.
                val _stmt = _connection.prepare("DELETE FROM daily_mixes")
                try {
                    val _result = _stmt.step()
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                val _connection = p1 as Connection
                val _stmt = _connection.prepare("SELECT * FROM daily_mixes ORDER BY id ASC")
                try {
                    // Column positions are looked up by name once, before the loop. The per-row
                    // reads are then plain index accesses, and the mapping does not depend on the
                    // column order that SELECT * happens to produce.
                    val _columnIndex_2 = CoroutineRunner.getColumnIndex(_stmt, "id")
                    val _columnIndex_3 = CoroutineRunner.getColumnIndex(_stmt, "title")
                    val _columnIndex_4 = CoroutineRunner.getColumnIndex(_stmt, "description")
                    val _columnIndex_5 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
                    val _columnIndex_6 = CoroutineRunner.getColumnIndex(_stmt, "tracksJson")
                    val _columnIndex_7 = CoroutineRunner.getColumnIndex(_stmt, "generatedAt")
                    val _result: MutableList<DraleNexEntity> = mutableListOf()
                    // step moves to the next row and returns false after the last one. With an
                    // empty table the loop body never runs and an empty list is returned, never
                    // null. Rows arrive in ascending id order, so ids "a" and "b" come back in
                    // that order.
                    while (_stmt.step()) {
                        val _item: DraleNexEntity
                        val _tmpId: String
                        // The five text columns are read without an isNull check into non-null
                        // String locals, so those columns are expected to hold a value in every
                        // row. Only generatedAt is read as a number.
                        _tmpId = _stmt.getText(_columnIndex_2)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndex_3)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.getText(_columnIndex_4)
                        val _tmpCoverUrl: String
                        _tmpCoverUrl = _stmt.getText(_columnIndex_5)
                        val _tmpTracksJson: String
                        _tmpTracksJson = _stmt.getText(_columnIndex_6)
                        val _tmpGeneratedAt: Long
                        _tmpGeneratedAt = _stmt.getLong(_columnIndex_7)
                        // Arguments are passed by position, so this order (id, title, description,
                        // coverUrl, tracksJson, generatedAt) must stay in step with the
                        // DraleNexEntity constructor whenever either one changes.
                        _item = DraleNexEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpCoverUrl,_tmpTracksJson,_tmpGeneratedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val _connection = p1 as Connection
                val _stmt = _connection.prepare("DELETE FROM deleted_entities")
                try {
                    val _result = _stmt.step()
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // The limit is fixed at 30 for this code. RecentTracksQuery runs the same SQL and
                // mapping with a limit chosen by the caller.
                val limit =
                30
                val _connection = p1 as Connection
                // Rows are grouped by t.id, so each track appears once however often it was
                // played, and the groups are ranked by their latest playedAt. Example: track A
                // played at 100 and 300 and track B played at 200 gives A, then B. A track that
                // was never played is dropped by the inner join.
                val _stmt = _connection.prepare("""
        SELECT t.* FROM tracks t
        JOIN recently_played r ON t.id = r.trackId
        GROUP BY t.id
        ORDER BY MAX(r.playedAt) DESC
        LIMIT ?
    """.trimIndent())
                try {
                    var _argIndex = 1
                    // Bind positions are 1-based, so the single ? placeholder is index 1. The
                    // getText calls in codes 7 and 17 use 0-based column positions instead.
                    _stmt.bindLong(_argIndex, limit.toLong())
                    val _columnIndex_9 = CoroutineRunner.getColumnIndex(_stmt, "id")
                    val _columnIndex_10 = CoroutineRunner.getColumnIndex(_stmt, "title")
                    val _columnIndex_11 = CoroutineRunner.getColumnIndex(_stmt, "artist")
                    val _columnIndex_12 = CoroutineRunner.getColumnIndex(_stmt, "album")
                    val _columnIndex_13 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
                    val _columnIndex_14 = CoroutineRunner.getColumnIndex(_stmt, "durationSeconds")
                    val _columnIndex_15 = CoroutineRunner.getColumnIndex(_stmt, "streamUrl")
                    val _columnIndex_16 = CoroutineRunner.getColumnIndex(_stmt, "isLiked")
                    val _columnIndex_17 = CoroutineRunner.getColumnIndex(_stmt, "localFilePath")
                    val _columnIndex_18 = CoroutineRunner.getColumnIndex(_stmt, "downloadedAt")
                    val _columnIndex_19 = CoroutineRunner.getColumnIndex(_stmt, "addedAt")
                    val _result: MutableList<TrackEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_1: TrackEntity
                        val _tmpId_1: String
                        _tmpId_1 = _stmt.getText(_columnIndex_9)
                        val _tmpTitle_1: String
                        _tmpTitle_1 = _stmt.getText(_columnIndex_10)
                        val _tmpArtist: String
                        _tmpArtist = _stmt.getText(_columnIndex_11)
                        val _tmpAlbum: String
                        _tmpAlbum = _stmt.getText(_columnIndex_12)
                        val _tmpCoverUrl_1: String
                        _tmpCoverUrl_1 = _stmt.getText(_columnIndex_13)
                        val _tmpDurationSeconds: Int
                        // durationSeconds is read as a Long and narrowed with toInt, which keeps
                        // only the low 32 bits. Values inside the Int range, such as 215, pass
                        // through unchanged.
                        _tmpDurationSeconds = _stmt.getLong(_columnIndex_14).toInt()
                        // streamUrl, localFilePath and downloadedAt are the nullable track
                        // columns. Each is probed with isNull first and read only when a value is
                        // present; the other columns are read directly.
                        val _tmpStreamUrl: String?
                        if (_stmt.isNull(_columnIndex_15)) {
                            _tmpStreamUrl = null
                        } else {
                            _tmpStreamUrl = _stmt.getText(_columnIndex_15)
                        }
                        val _tmpIsLiked: Boolean
                        // Booleans are stored as integers: 0 maps to false, and any other value, 1
                        // or 2 alike, maps to true.
                        _tmpIsLiked = _stmt.getLong(_columnIndex_16).toInt() != 0
                        val _tmpLocalFilePath: String?
                        if (_stmt.isNull(_columnIndex_17)) {
                            _tmpLocalFilePath = null
                        } else {
                            _tmpLocalFilePath = _stmt.getText(_columnIndex_17)
                        }
                        val _tmpDownloadedAt: Long?
                        if (_stmt.isNull(_columnIndex_18)) {
                            _tmpDownloadedAt = null
                        } else {
                            _tmpDownloadedAt = _stmt.getLong(_columnIndex_18)
                        }
                        val _tmpAddedAt: Long
                        _tmpAddedAt = _stmt.getLong(_columnIndex_19)
                        // Eleven arguments are passed by position. This same TrackEntity mapping
                        // is repeated in codes 10, 11, 13, 14 and 15 and in RecentTracksQuery, so
                        // any change to the tracks columns or to the constructor order must be
                        // mirrored in every copy.
                        _item_1 = TrackEntity(_tmpId_1,_tmpTitle_1,_tmpArtist,_tmpAlbum,_tmpCoverUrl_1,_tmpDurationSeconds,_tmpStreamUrl,_tmpIsLiked,_tmpLocalFilePath,_tmpDownloadedAt,_tmpAddedAt)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                val _connection = p1 as Connection
                // Empties the entire play history. Code 6 trims the history to a fixed size
                // instead of clearing it, and after this delete code 4 returns an empty list.
                val _stmt = _connection.prepare("DELETE FROM recently_played")
                try {
                    val _result = _stmt.step()
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                val keepCount =
                50
                val _connection = p1 as Connection
                // The subquery selects the ids of the keepCount newest rows by playedAt, and every
                // other row is deleted. Example: with 60 history rows, the 10 oldest are removed;
                // with 50 or fewer rows, nothing changes.
                val _stmt = _connection.prepare("DELETE FROM recently_played WHERE id NOT IN (SELECT id FROM recently_played ORDER BY playedAt DESC LIMIT ?)")
                try {
                    var _argIndex = 1
                    // keepCount is fixed at 50 and bound to the only placeholder, so the caller
                    // cannot change how much history is retained.
                    _stmt.bindLong(_argIndex, keepCount.toLong())
                    val _result = _stmt.step()
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                // The floor is a Float widened to Double for bindDouble; -5.0f converts exactly.
                // Because the comparison is >=, an artist scoring exactly -5.0 is still included.
                val minScore =
                -5.0f
                val limit = 30
                val _connection = p1 as Connection
                // Returns up to 30 artist names at or above the floor, highest score first.
                // Example: scores 9, 2 and -7 yield only the first two names, in that order.
                val _stmt = _connection.prepare("""
        SELECT aa.artistName FROM artist_affinity aa
        WHERE aa.score >= ?
        ORDER BY aa.score DESC
        LIMIT ?
    """.trimIndent())
                try {
                    var _argIndex = 1
                    _stmt.bindDouble(_argIndex, minScore.toDouble())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, limit.toLong())
                    val _result: MutableList<String> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_2: String
                        // Only artistName is selected, so it is read by position 0 without a name
                        // lookup. The list holds plain strings, not entities.
                        _item_2 = _stmt.getText(0)
                        _result.add(_item_2)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                val _connection = p1 as Connection
                // Removes every playlist row. Code 9 reads this table, so it returns an empty list
                // afterwards.
                val _stmt = _connection.prepare("DELETE FROM playlists")
                try {
                    val _result = _stmt.step()
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            9 -> {
                val _connection = p1 as Connection
                // Playlists come back with the most recently updated first. Example: updatedAt 500
                // is listed before 300.
                val _stmt = _connection.prepare("SELECT * FROM playlists ORDER BY updatedAt DESC")
                try {
                    val _columnIndex_21 = CoroutineRunner.getColumnIndex(_stmt, "id")
                    val _columnIndex_22 = CoroutineRunner.getColumnIndex(_stmt, "title")
                    val _columnIndex_23 = CoroutineRunner.getColumnIndex(_stmt, "description")
                    val _columnIndex_24 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
                    val _columnIndex_25 = CoroutineRunner.getColumnIndex(_stmt, "customCoverUrl")
                    val _columnIndex_26 = CoroutineRunner.getColumnIndex(_stmt, "trackCount")
                    val _columnIndex_27 = CoroutineRunner.getColumnIndex(_stmt, "isPublic")
                    val _columnIndex_28 = CoroutineRunner.getColumnIndex(_stmt, "createdAt")
                    val _columnIndex_29 = CoroutineRunner.getColumnIndex(_stmt, "updatedAt")
                    val _result: MutableList<PlaylistEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_3: PlaylistEntity
                        val _tmpId_2: String
                        _tmpId_2 = _stmt.getText(_columnIndex_21)
                        val _tmpTitle_2: String
                        _tmpTitle_2 = _stmt.getText(_columnIndex_22)
                        val _tmpDescription_1: String
                        _tmpDescription_1 = _stmt.getText(_columnIndex_23)
                        val _tmpCoverUrl_2: String
                        _tmpCoverUrl_2 = _stmt.getText(_columnIndex_24)
                        // customCoverUrl is the only nullable playlist column. It is read only
                        // when isNull is false, while coverUrl is always read as text.
                        val _tmpCustomCoverUrl: String?
                        if (_stmt.isNull(_columnIndex_25)) {
                            _tmpCustomCoverUrl = null
                        } else {
                            _tmpCustomCoverUrl = _stmt.getText(_columnIndex_25)
                        }
                        val _tmpTrackCount: Int
                        // trackCount is narrowed to Int the same way as durationSeconds. The next
                        // read turns isPublic into a Boolean by the same non-zero rule used for
                        // isLiked.
                        _tmpTrackCount = _stmt.getLong(_columnIndex_26).toInt()
                        val _tmpIsPublic: Boolean
                        _tmpIsPublic = _stmt.getLong(_columnIndex_27).toInt() != 0
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndex_28)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndex_29)
                        // The nine values are passed by position and must match the PlaylistEntity
                        // constructor order.
                        _item_3 = PlaylistEntity(_tmpId_2,_tmpTitle_2,_tmpDescription_1,_tmpCoverUrl_2,_tmpCustomCoverUrl,_tmpTrackCount,_tmpIsPublic,_tmpCreatedAt,_tmpUpdatedAt)
                        _result.add(_item_3)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            10 -> {
                val limit =
                20
                val _connection = p1 as Connection
                // Unlike code 4 there is no GROUP BY, so a track searched three times appears
                // three times, once for each search row, ordered by searchedAt. The limit of 20
                // counts those repeated rows, so fewer than 20 distinct tracks may come back.
                val _stmt = _connection.prepare("""
        SELECT t.* FROM tracks t
        JOIN search_history s ON t.id = s.trackId
        ORDER BY s.searchedAt DESC
        LIMIT ?
    """.trimIndent())
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, limit.toLong())
                    val _columnIndex_31 = CoroutineRunner.getColumnIndex(_stmt, "id")
                    val _columnIndex_32 = CoroutineRunner.getColumnIndex(_stmt, "title")
                    val _columnIndex_33 = CoroutineRunner.getColumnIndex(_stmt, "artist")
                    val _columnIndex_34 = CoroutineRunner.getColumnIndex(_stmt, "album")
                    val _columnIndex_35 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
                    val _columnIndex_36 = CoroutineRunner.getColumnIndex(_stmt, "durationSeconds")
                    val _columnIndex_37 = CoroutineRunner.getColumnIndex(_stmt, "streamUrl")
                    val _columnIndex_38 = CoroutineRunner.getColumnIndex(_stmt, "isLiked")
                    val _columnIndex_39 = CoroutineRunner.getColumnIndex(_stmt, "localFilePath")
                    val _columnIndex_40 = CoroutineRunner.getColumnIndex(_stmt, "downloadedAt")
                    val _columnIndex_41 = CoroutineRunner.getColumnIndex(_stmt, "addedAt")
                    val _result: MutableList<TrackEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_4: TrackEntity
                        val _tmpId_3: String
                        _tmpId_3 = _stmt.getText(_columnIndex_31)
                        val _tmpTitle_3: String
                        _tmpTitle_3 = _stmt.getText(_columnIndex_32)
                        val _tmpArtist_1: String
                        _tmpArtist_1 = _stmt.getText(_columnIndex_33)
                        val _tmpAlbum_1: String
                        _tmpAlbum_1 = _stmt.getText(_columnIndex_34)
                        val _tmpCoverUrl_3: String
                        _tmpCoverUrl_3 = _stmt.getText(_columnIndex_35)
                        val _tmpDurationSeconds_1: Int
                        _tmpDurationSeconds_1 = _stmt.getLong(_columnIndex_36).toInt()
                        val _tmpStreamUrl_1: String?
                        if (_stmt.isNull(_columnIndex_37)) {
                            _tmpStreamUrl_1 = null
                        } else {
                            _tmpStreamUrl_1 = _stmt.getText(_columnIndex_37)
                        }
                        val _tmpIsLiked_1: Boolean
                        _tmpIsLiked_1 = _stmt.getLong(_columnIndex_38).toInt() != 0
                        val _tmpLocalFilePath_1: String?
                        if (_stmt.isNull(_columnIndex_39)) {
                            _tmpLocalFilePath_1 = null
                        } else {
                            _tmpLocalFilePath_1 = _stmt.getText(_columnIndex_39)
                        }
                        val _tmpDownloadedAt_1: Long?
                        if (_stmt.isNull(_columnIndex_40)) {
                            _tmpDownloadedAt_1 = null
                        } else {
                            _tmpDownloadedAt_1 = _stmt.getLong(_columnIndex_40)
                        }
                        val _tmpAddedAt_1: Long
                        _tmpAddedAt_1 = _stmt.getLong(_columnIndex_41)
                        _item_4 = TrackEntity(_tmpId_3,_tmpTitle_3,_tmpArtist_1,_tmpAlbum_1,_tmpCoverUrl_3,_tmpDurationSeconds_1,_tmpStreamUrl_1,_tmpIsLiked_1,_tmpLocalFilePath_1,_tmpDownloadedAt_1,_tmpAddedAt_1)
                        _result.add(_item_4)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            11 -> {
                val limit =
                20
                val _connection = p1 as Connection
                // Runs exactly the same SQL, limit and mapping as code 10, so both codes return
                // equal lists for the same database state.
                val _stmt = _connection.prepare("""
        SELECT t.* FROM tracks t
        JOIN search_history s ON t.id = s.trackId
        ORDER BY s.searchedAt DESC
        LIMIT ?
    """.trimIndent())
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, limit.toLong())
                    val _columnIndex_43 = CoroutineRunner.getColumnIndex(_stmt, "id")
                    val _columnIndex_44 = CoroutineRunner.getColumnIndex(_stmt, "title")
                    val _columnIndex_45 = CoroutineRunner.getColumnIndex(_stmt, "artist")
                    val _columnIndex_46 = CoroutineRunner.getColumnIndex(_stmt, "album")
                    val _columnIndex_47 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
                    val _columnIndex_48 = CoroutineRunner.getColumnIndex(_stmt, "durationSeconds")
                    val _columnIndex_49 = CoroutineRunner.getColumnIndex(_stmt, "streamUrl")
                    val _columnIndex_50 = CoroutineRunner.getColumnIndex(_stmt, "isLiked")
                    val _columnIndex_51 = CoroutineRunner.getColumnIndex(_stmt, "localFilePath")
                    val _columnIndex_52 = CoroutineRunner.getColumnIndex(_stmt, "downloadedAt")
                    val _columnIndex_53 = CoroutineRunner.getColumnIndex(_stmt, "addedAt")
                    val _result: MutableList<TrackEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_5: TrackEntity
                        val _tmpId_4: String
                        _tmpId_4 = _stmt.getText(_columnIndex_43)
                        val _tmpTitle_4: String
                        _tmpTitle_4 = _stmt.getText(_columnIndex_44)
                        val _tmpArtist_2: String
                        _tmpArtist_2 = _stmt.getText(_columnIndex_45)
                        val _tmpAlbum_2: String
                        _tmpAlbum_2 = _stmt.getText(_columnIndex_46)
                        val _tmpCoverUrl_4: String
                        _tmpCoverUrl_4 = _stmt.getText(_columnIndex_47)
                        val _tmpDurationSeconds_2: Int
                        _tmpDurationSeconds_2 = _stmt.getLong(_columnIndex_48).toInt()
                        val _tmpStreamUrl_2: String?
                        if (_stmt.isNull(_columnIndex_49)) {
                            _tmpStreamUrl_2 = null
                        } else {
                            _tmpStreamUrl_2 = _stmt.getText(_columnIndex_49)
                        }
                        val _tmpIsLiked_2: Boolean
                        _tmpIsLiked_2 = _stmt.getLong(_columnIndex_50).toInt() != 0
                        val _tmpLocalFilePath_2: String?
                        if (_stmt.isNull(_columnIndex_51)) {
                            _tmpLocalFilePath_2 = null
                        } else {
                            _tmpLocalFilePath_2 = _stmt.getText(_columnIndex_51)
                        }
                        val _tmpDownloadedAt_2: Long?
                        if (_stmt.isNull(_columnIndex_52)) {
                            _tmpDownloadedAt_2 = null
                        } else {
                            _tmpDownloadedAt_2 = _stmt.getLong(_columnIndex_52)
                        }
                        val _tmpAddedAt_2: Long
                        _tmpAddedAt_2 = _stmt.getLong(_columnIndex_53)
                        _item_5 = TrackEntity(_tmpId_4,_tmpTitle_4,_tmpArtist_2,_tmpAlbum_2,_tmpCoverUrl_4,_tmpDurationSeconds_2,_tmpStreamUrl_2,_tmpIsLiked_2,_tmpLocalFilePath_2,_tmpDownloadedAt_2,_tmpAddedAt_2)
                        _result.add(_item_5)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                val _connection = p1 as Connection
                // Clears the whole search history. After this, codes 10 and 11 return an empty
                // list.
                val _stmt = _connection.prepare("DELETE FROM search_history")
                try {
                    val _result = _stmt.step()
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                val _connection = p1 as Connection
                // Matches isLiked equal to 1, the value that code 16 resets to 0, and lists the
                // newest addedAt first.
                val _stmt = _connection.prepare("SELECT * FROM tracks WHERE isLiked = 1 ORDER BY addedAt DESC")
                try {
                    val _columnIndex_55 = CoroutineRunner.getColumnIndex(_stmt, "id")
                    val _columnIndex_56 = CoroutineRunner.getColumnIndex(_stmt, "title")
                    val _columnIndex_57 = CoroutineRunner.getColumnIndex(_stmt, "artist")
                    val _columnIndex_58 = CoroutineRunner.getColumnIndex(_stmt, "album")
                    val _columnIndex_59 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
                    val _columnIndex_60 = CoroutineRunner.getColumnIndex(_stmt, "durationSeconds")
                    val _columnIndex_61 = CoroutineRunner.getColumnIndex(_stmt, "streamUrl")
                    val _columnIndex_62 = CoroutineRunner.getColumnIndex(_stmt, "isLiked")
                    val _columnIndex_63 = CoroutineRunner.getColumnIndex(_stmt, "localFilePath")
                    val _columnIndex_64 = CoroutineRunner.getColumnIndex(_stmt, "downloadedAt")
                    val _columnIndex_65 = CoroutineRunner.getColumnIndex(_stmt, "addedAt")
                    val _result: MutableList<TrackEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_6: TrackEntity
                        val _tmpId_5: String
                        _tmpId_5 = _stmt.getText(_columnIndex_55)
                        val _tmpTitle_5: String
                        _tmpTitle_5 = _stmt.getText(_columnIndex_56)
                        val _tmpArtist_3: String
                        _tmpArtist_3 = _stmt.getText(_columnIndex_57)
                        val _tmpAlbum_3: String
                        _tmpAlbum_3 = _stmt.getText(_columnIndex_58)
                        val _tmpCoverUrl_5: String
                        _tmpCoverUrl_5 = _stmt.getText(_columnIndex_59)
                        val _tmpDurationSeconds_3: Int
                        _tmpDurationSeconds_3 = _stmt.getLong(_columnIndex_60).toInt()
                        val _tmpStreamUrl_3: String?
                        if (_stmt.isNull(_columnIndex_61)) {
                            _tmpStreamUrl_3 = null
                        } else {
                            _tmpStreamUrl_3 = _stmt.getText(_columnIndex_61)
                        }
                        val _tmpIsLiked_3: Boolean
                        _tmpIsLiked_3 = _stmt.getLong(_columnIndex_62).toInt() != 0
                        val _tmpLocalFilePath_3: String?
                        if (_stmt.isNull(_columnIndex_63)) {
                            _tmpLocalFilePath_3 = null
                        } else {
                            _tmpLocalFilePath_3 = _stmt.getText(_columnIndex_63)
                        }
                        val _tmpDownloadedAt_3: Long?
                        if (_stmt.isNull(_columnIndex_64)) {
                            _tmpDownloadedAt_3 = null
                        } else {
                            _tmpDownloadedAt_3 = _stmt.getLong(_columnIndex_64)
                        }
                        val _tmpAddedAt_3: Long
                        _tmpAddedAt_3 = _stmt.getLong(_columnIndex_65)
                        _item_6 = TrackEntity(_tmpId_5,_tmpTitle_5,_tmpArtist_3,_tmpAlbum_3,_tmpCoverUrl_5,_tmpDurationSeconds_3,_tmpStreamUrl_3,_tmpIsLiked_3,_tmpLocalFilePath_3,_tmpDownloadedAt_3,_tmpAddedAt_3)
                        _result.add(_item_6)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            14 -> {
                val _connection = p1 as Connection
                // Same query and same row mapping as code 13.
                val _stmt = _connection.prepare("SELECT * FROM tracks WHERE isLiked = 1 ORDER BY addedAt DESC")
                try {
                    val _columnIndex_67 = CoroutineRunner.getColumnIndex(_stmt, "id")
                    val _columnIndex_68 = CoroutineRunner.getColumnIndex(_stmt, "title")
                    val _columnIndex_69 = CoroutineRunner.getColumnIndex(_stmt, "artist")
                    val _columnIndex_70 = CoroutineRunner.getColumnIndex(_stmt, "album")
                    val _columnIndex_71 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
                    val _columnIndex_72 = CoroutineRunner.getColumnIndex(_stmt, "durationSeconds")
                    val _columnIndex_73 = CoroutineRunner.getColumnIndex(_stmt, "streamUrl")
                    val _columnIndex_74 = CoroutineRunner.getColumnIndex(_stmt, "isLiked")
                    val _columnIndex_75 = CoroutineRunner.getColumnIndex(_stmt, "localFilePath")
                    val _columnIndex_76 = CoroutineRunner.getColumnIndex(_stmt, "downloadedAt")
                    val _columnIndex_77 = CoroutineRunner.getColumnIndex(_stmt, "addedAt")
                    val _result: MutableList<TrackEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_7: TrackEntity
                        val _tmpId_6: String
                        _tmpId_6 = _stmt.getText(_columnIndex_67)
                        val _tmpTitle_6: String
                        _tmpTitle_6 = _stmt.getText(_columnIndex_68)
                        val _tmpArtist_4: String
                        _tmpArtist_4 = _stmt.getText(_columnIndex_69)
                        val _tmpAlbum_4: String
                        _tmpAlbum_4 = _stmt.getText(_columnIndex_70)
                        val _tmpCoverUrl_6: String
                        _tmpCoverUrl_6 = _stmt.getText(_columnIndex_71)
                        val _tmpDurationSeconds_4: Int
                        _tmpDurationSeconds_4 = _stmt.getLong(_columnIndex_72).toInt()
                        val _tmpStreamUrl_4: String?
                        if (_stmt.isNull(_columnIndex_73)) {
                            _tmpStreamUrl_4 = null
                        } else {
                            _tmpStreamUrl_4 = _stmt.getText(_columnIndex_73)
                        }
                        val _tmpIsLiked_4: Boolean
                        _tmpIsLiked_4 = _stmt.getLong(_columnIndex_74).toInt() != 0
                        val _tmpLocalFilePath_4: String?
                        if (_stmt.isNull(_columnIndex_75)) {
                            _tmpLocalFilePath_4 = null
                        } else {
                            _tmpLocalFilePath_4 = _stmt.getText(_columnIndex_75)
                        }
                        val _tmpDownloadedAt_4: Long?
                        if (_stmt.isNull(_columnIndex_76)) {
                            _tmpDownloadedAt_4 = null
                        } else {
                            _tmpDownloadedAt_4 = _stmt.getLong(_columnIndex_76)
                        }
                        val _tmpAddedAt_4: Long
                        _tmpAddedAt_4 = _stmt.getLong(_columnIndex_77)
                        _item_7 = TrackEntity(_tmpId_6,_tmpTitle_6,_tmpArtist_4,_tmpAlbum_4,_tmpCoverUrl_6,_tmpDurationSeconds_4,_tmpStreamUrl_4,_tmpIsLiked_4,_tmpLocalFilePath_4,_tmpDownloadedAt_4,_tmpAddedAt_4)
                        _result.add(_item_7)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            15 -> {
                val _connection = p1 as Connection
                // A track is included if either localFilePath or downloadedAt is set, so a row
                // with a path but no timestamp is still returned. Ordering uses downloadedAt
                // alone.
                val _stmt = _connection.prepare("SELECT * FROM tracks WHERE localFilePath IS NOT NULL OR downloadedAt IS NOT NULL ORDER BY downloadedAt DESC")
                try {
                    val _columnIndex_79 = CoroutineRunner.getColumnIndex(_stmt, "id")
                    val _columnIndex_80 = CoroutineRunner.getColumnIndex(_stmt, "title")
                    val _columnIndex_81 = CoroutineRunner.getColumnIndex(_stmt, "artist")
                    val _columnIndex_82 = CoroutineRunner.getColumnIndex(_stmt, "album")
                    val _columnIndex_83 = CoroutineRunner.getColumnIndex(_stmt, "coverUrl")
                    val _columnIndex_84 = CoroutineRunner.getColumnIndex(_stmt, "durationSeconds")
                    val _columnIndex_85 = CoroutineRunner.getColumnIndex(_stmt, "streamUrl")
                    val _columnIndex_86 = CoroutineRunner.getColumnIndex(_stmt, "isLiked")
                    val _columnIndex_87 = CoroutineRunner.getColumnIndex(_stmt, "localFilePath")
                    val _columnIndex_88 = CoroutineRunner.getColumnIndex(_stmt, "downloadedAt")
                    val _columnIndex_89 = CoroutineRunner.getColumnIndex(_stmt, "addedAt")
                    val _result: MutableList<TrackEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_8: TrackEntity
                        val _tmpId_7: String
                        _tmpId_7 = _stmt.getText(_columnIndex_79)
                        val _tmpTitle_7: String
                        _tmpTitle_7 = _stmt.getText(_columnIndex_80)
                        val _tmpArtist_5: String
                        _tmpArtist_5 = _stmt.getText(_columnIndex_81)
                        val _tmpAlbum_5: String
                        _tmpAlbum_5 = _stmt.getText(_columnIndex_82)
                        val _tmpCoverUrl_7: String
                        _tmpCoverUrl_7 = _stmt.getText(_columnIndex_83)
                        val _tmpDurationSeconds_5: Int
                        _tmpDurationSeconds_5 = _stmt.getLong(_columnIndex_84).toInt()
                        val _tmpStreamUrl_5: String?
                        if (_stmt.isNull(_columnIndex_85)) {
                            _tmpStreamUrl_5 = null
                        } else {
                            _tmpStreamUrl_5 = _stmt.getText(_columnIndex_85)
                        }
                        val _tmpIsLiked_5: Boolean
                        _tmpIsLiked_5 = _stmt.getLong(_columnIndex_86).toInt() != 0
                        val _tmpLocalFilePath_5: String?
                        if (_stmt.isNull(_columnIndex_87)) {
                            _tmpLocalFilePath_5 = null
                        } else {
                            _tmpLocalFilePath_5 = _stmt.getText(_columnIndex_87)
                        }
                        val _tmpDownloadedAt_5: Long?
                        if (_stmt.isNull(_columnIndex_88)) {
                            _tmpDownloadedAt_5 = null
                        } else {
                            _tmpDownloadedAt_5 = _stmt.getLong(_columnIndex_88)
                        }
                        val _tmpAddedAt_5: Long
                        _tmpAddedAt_5 = _stmt.getLong(_columnIndex_89)
                        _item_8 = TrackEntity(_tmpId_7,_tmpTitle_7,_tmpArtist_5,_tmpAlbum_5,_tmpCoverUrl_7,_tmpDurationSeconds_5,_tmpStreamUrl_5,_tmpIsLiked_5,_tmpLocalFilePath_5,_tmpDownloadedAt_5,_tmpAddedAt_5)
                        _result.add(_item_8)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            16 -> {
                val _connection = p1 as Connection
                // Clears every like in one statement. The WHERE clause limits the write to rows
                // that are currently liked, so rows that are already unliked are untouched.
                // Afterwards codes 13 and 14 return an empty list.
                val _stmt = _connection.prepare("UPDATE tracks SET isLiked = 0 WHERE isLiked = 1")
                try {
                    val _result = _stmt.step()
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            17 -> {
                val _connection = p1 as Connection
                // Only two columns are selected, so they are read by position: 0 is id and 1 is
                // addedAt, in the order of the SELECT list. Reordering the SQL columns requires
                // swapping these indexes. No rows yields an empty list.
                val _stmt = _connection.prepare("SELECT id, addedAt FROM tracks")
                try {
                    val _result: MutableList<TrackAddedAtRow> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_9: TrackAddedAtRow
                        val _tmpId_8: String
                        _tmpId_8 = _stmt.getText(0)
                        val _tmpAddedAt_6: Long
                        _tmpAddedAt_6 = _stmt.getLong(1)
                        _item_9 = TrackAddedAtRow(_tmpId_8,_tmpAddedAt_6)
                        _result.add(_item_9)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            18 -> {
                val _connection = p1 as Connection
                // Empties tracks. The joins in codes 4, 10 and 11 then find no matches even if
                // history rows still exist.
                val _stmt = _connection.prepare("DELETE FROM tracks")
                try {
                    val _result = _stmt.step()
                    return run {  }
                } finally {
                    _stmt.close()
                }
            }
            19 -> {
                // The MatchResult must come from a pattern with at least one capture group.
                // groupValues[1] is the first group and throws when there is none, while
                // groupValues[0] would be the whole match. The group text and the literal "Bearer
                // [REDACTED]" are both passed to ComposeHelpers.redact, and its result is returned
                // unchanged.
                val match = p1 as MatchResult
                return ComposeHelpers.redact(match.groupValues[1], "Bearer [REDACTED]")
            }
            20 -> {
                val match = p1 as MatchResult
                // Keeps the first capture group and replaces the rest with a fixed mask joined by
                // a colon and a space. Example: group 1 "Authorization" gives "Authorization:
                // [REDACTED]".
                return match.groupValues[1] + ": [REDACTED]"
            }
            21 -> {
                val match = p1 as MatchResult
                // Appends the mask directly, with no separator. Example: group 1 "password=" gives
                // "password=[REDACTED]".
                return match.groupValues[1] + "[REDACTED]"
            }
            22 -> {
                val b = p1 as Byte
                // Formats one byte as two lowercase hex digits, zero-padded. Java's Formatter
                // treats a negative Byte as unsigned, so 10 gives "0a" and -1 gives "ff"; joining
                // the results byte by byte yields text twice as long as the input.
                return "%02x".format(b)
            }
            23 -> {
                val msg = p1 as String
                // Writes the message to AppLogger under the "cloud_sync" tag with a null third
                // argument, then returns Unit.
                AppLogger.log("cloud_sync", "WebSocket errore: $msg", null)
                return run {  }
            }
            24 -> {
                val rows = p1 as List<*>
                return run {  }
            }
            25 -> {
                val sender = p1 as String
                return run {  }
            }
            26 -> {
                // Same two-digit hex formatting as code 22. Example: -128 gives "80".
                val b = p1 as Byte
                return "%02x".format(b)
            }
            27 -> {
                val playlist = p1 as Playlist
                // Returns the playlist's id field as is.
                return playlist.id
            }
            28 -> {
                val playlist = p1 as Playlist
                // Returns the same constant string for every playlist; the argument is only cast.
                return "dialog_playlist_row"
            }
            else -> {
                // Reached for every code not matched above. The argument must be a SemanticsScope;
                // a fixed content description is attached to it through SemanticsHelper, and Unit
                // is returned.
                val semanticsReceiver = p1 as SemanticsScope

                SemanticsHelper.setContentDescription(semanticsReceiver, "Animazione d'atmosfera (non spettro audio reale)")
                return run {  }
            }
        }
    }
}
