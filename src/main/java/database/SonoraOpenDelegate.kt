/*
 * Creates, drops and checks a SQLite schema for a music library: tracks with a full-text index,
 * playlists and their track links, saved albums, followed artists, play and search history,
 * listening events, affinity scores, deletion records and mixes. Each override receives the
 * connection it works on. a writes the tables, indexes, FTS4 table and triggers, then stores in
 * room_master_table the same hash string that is the second constructor argument; c drops the same
 * fourteen tables. s turns on foreign keys before handing the connection to the wrapped database.
 * v rebuilds an expected description of each table, in the order a creates them, and reports the
 * first table whose found shape differs.
 */
package database

import a4.u_2
import b4.L_2
import com.example.spotifyclone.`data`.SonoraDatabase_Impl
import h4.o_2
import h4.p_2
import h4.q_2
import h4.s_2
import h4.t_2
import l4.a_2
import l4.*
import w4.r_2
import A0.*

public class SonoraOpenDelegate(
  @JvmField
  public val `database`: SonoraDatabase_Impl,
) : u_2(10, "ab1c9650a7f698b71408a4de7d3739c2", "64510a6d97e53d966e784e0e1e082d93") {
  // Builds the schema from nothing. Every CREATE uses IF NOT EXISTS, so objects that already exist
  // are skipped instead of raising an error. The flip side is that an existing object with a
  // different shape is left untouched here, and only the comparison in v would notice it.
  public override fun a(connection: a_2) {
    // The composite key (category, itemId) lets one itemId appear under several categories, but
    // only once per category. A second insert of the same pair would violate the key.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `library_entries` (`category` TEXT NOT NULL, `itemId` TEXT NOT NULL, `position` INTEGER NOT NULL, `payload` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`category`, `itemId`))")
    // With category as the leading column, SQLite can use this index to filter rows by category
    // and return them ordered by position without a separate sort. The next index does the same
    // for updatedAt.
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_library_entries_category_position` ON `library_entries` (`category`, `position`)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_library_entries_category_updatedAt` ON `library_entries` (`category`, `updatedAt`)")
    // streamUrl, localFilePath and downloadedAt are the only nullable columns here. They are also
    // the only track columns that v describes with a false final argument.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `tracks` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `durationSeconds` INTEGER NOT NULL, `streamUrl` TEXT, `isLiked` INTEGER NOT NULL, `localFilePath` TEXT, `downloadedAt` INTEGER, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // Three single-column indexes on tracks. Each has to be listed again by name in v, or the
    // comparison there fails.
    r_2.o(connection, "CREATE INDEX IF NOT EXISTS `index_tracks_isLiked` ON `tracks` (`isLiked`)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_tracks_downloadedAt` ON `tracks` (`downloadedAt`)")
    r_2.o(connection, "CREATE INDEX IF NOT EXISTS `index_tracks_addedAt` ON `tracks` (`addedAt`)")
    // With content=`tracks` this is an external-content FTS4 table. It keeps only the search index
    // and reads the title, artist and album values from tracks, where its docid equals the rowid
    // of tracks. Because tracks has a TEXT primary key, that rowid is SQLite's implicit integer
    // rowid, not the id column. Since FTS4 does not watch tracks itself, the four triggers below
    // keep the index in step.
    r_2.o(connection,
        "CREATE VIRTUAL TABLE IF NOT EXISTS `tracks_fts` USING FTS4(`title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, content=`tracks`)")
    // The old index entry has to be removed BEFORE the row changes. FTS4 with external content
    // reads the current content row to find the terms to delete. If the delete ran after the
    // update, it would remove the new terms and leave the old ones behind.
    r_2.o(connection,
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_BEFORE_UPDATE BEFORE UPDATE ON `tracks` BEGIN DELETE FROM `tracks_fts` WHERE `docid`=OLD.`rowid`; END")
    // Same removal for deletes. It runs before the content row disappears, for the same reason.
    r_2.o(connection,
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_BEFORE_DELETE BEFORE DELETE ON `tracks` BEGIN DELETE FROM `tracks_fts` WHERE `docid`=OLD.`rowid`; END")
    // Re-adds the row with its new values after the update. Together with the BEFORE UPDATE
    // trigger, every update becomes a delete followed by an insert in the index.
    r_2.o(connection,
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_AFTER_UPDATE AFTER UPDATE ON `tracks` BEGIN INSERT INTO `tracks_fts`(`docid`, `title`, `artist`, `album`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`artist`, NEW.`album`); END")
    // New tracks enter the index under docid = NEW.rowid, which matches the rowid that the FTS
    // table reads content from.
    r_2.o(connection,
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_AFTER_INSERT AFTER INSERT ON `tracks` BEGIN INSERT INTO `tracks_fts`(`docid`, `title`, `artist`, `album`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`artist`, NEW.`album`); END")
    // trackCount is an ordinary stored column. No trigger in this schema changes it when rows of
    // playlist_track_cross_ref are added or removed.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `playlists` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `customCoverUrl` TEXT, `trackCount` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    r_2.o(connection, "CREATE INDEX IF NOT EXISTS `index_playlists_updatedAt` ON `playlists` (`updatedAt`)")
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `playlist_track_cross_ref` (`playlistId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `trackId`), FOREIGN KEY(`playlistId`) REFERENCES `playlists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`trackId`) REFERENCES `tracks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // When a parent row is deleted, SQLite looks up child rows by the foreign-key column. Without
    // an index on that column it scans the child table. trackId is not the leading column of the
    // primary key, so only the trackId index below covers it.
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_playlist_track_cross_ref_playlistId` ON `playlist_track_cross_ref` (`playlistId`)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_playlist_track_cross_ref_trackId` ON `playlist_track_cross_ref` (`trackId`)")
    // (playlistId, position) lets the tracks of one playlist be read in position order straight
    // from the index.
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_playlist_track_cross_ref_playlistId_position` ON `playlist_track_cross_ref` (`playlistId`, `position`)")
    // releaseYear is stored as TEXT, not INTEGER, and v expects TEXT for it as well.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `saved_albums` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `releaseYear` TEXT NOT NULL, `savedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    r_2.o(connection, "CREATE INDEX IF NOT EXISTS `index_saved_albums_savedAt` ON `saved_albums` (`savedAt`)")
    // monthlyListeners is TEXT too, so it holds whatever string the caller writes. No numeric
    // check applies.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `followed_artists` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `monthlyListeners` TEXT NOT NULL, `followedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_followed_artists_followedAt` ON `followed_artists` (`followedAt`)")
    // AUTOINCREMENT makes SQLite never reuse an id, even after rows are deleted. The key is the
    // generated id, not trackId, so the same track can have many play rows. Deleting the track
    // removes them by cascade.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `recently_played` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackId` TEXT NOT NULL, `playedAt` INTEGER NOT NULL, FOREIGN KEY(`trackId`) REFERENCES `tracks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The trackId index serves the cascade lookup from tracks. The playedAt index supports
    // ordering by time.
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_recently_played_trackId` ON `recently_played` (`trackId`)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_recently_played_playedAt` ON `recently_played` (`playedAt`)")
    // trackId alone is the key, so each track has at most one search row. Inserting the same
    // trackId again conflicts with the key instead of adding a second entry.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `search_history` (`trackId` TEXT NOT NULL, `searchedAt` INTEGER NOT NULL, PRIMARY KEY(`trackId`), FOREIGN KEY(`trackId`) REFERENCES `tracks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_search_history_trackId` ON `search_history` (`trackId`)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_search_history_searchedAt` ON `search_history` (`searchedAt`)")
    // listening_events has no foreign key. Its rows stay when the track they name is deleted, and
    // trackId, artistId and albumId are not checked against any table.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `listening_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackId` TEXT NOT NULL, `artistId` TEXT NOT NULL, `albumId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `playbackPositionMs` INTEGER NOT NULL, `trackDurationMs` INTEGER NOT NULL, `context` TEXT NOT NULL)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_listening_events_trackId` ON `listening_events` (`trackId`)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_listening_events_artistId` ON `listening_events` (`artistId`)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_listening_events_timestamp` ON `listening_events` (`timestamp`)")
    // One affinity row per track, keyed by trackId, with no foreign key to tracks. Unlike the play
    // and search history, these rows are not removed when a track is deleted.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `track_affinity` (`trackId` TEXT NOT NULL, `artistId` TEXT NOT NULL, `albumId` TEXT NOT NULL, `score` REAL NOT NULL, `playCount` INTEGER NOT NULL, `skipCount` INTEGER NOT NULL, `completionCount` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`trackId`))")
    r_2.o(connection, "CREATE INDEX IF NOT EXISTS `index_track_affinity_score` ON `track_affinity` (`score`)")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_track_affinity_lastPlayedAt` ON `track_affinity` (`lastPlayedAt`)")
    // Affinity per artist, keyed by artistId. Like the track version, it has no link to another
    // table.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `artist_affinity` (`artistId` TEXT NOT NULL, `artistName` TEXT NOT NULL, `score` REAL NOT NULL, `playCount` INTEGER NOT NULL, `skipCount` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`artistId`))")
    r_2.o(connection, "CREATE INDEX IF NOT EXISTS `index_artist_affinity_score` ON `artist_affinity` (`score`)")
    // Only id is the key, so two records with the same id but different type values cannot both
    // exist.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `deleted_entities` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_deleted_entities_deletedAt` ON `deleted_entities` (`deletedAt`)")
    // The tracks of a mix are kept as one TEXT column rather than as link rows. No foreign key or
    // cascade applies to them.
    r_2.o(connection,
        "CREATE TABLE IF NOT EXISTS `daily_mixes` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `tracksJson` TEXT NOT NULL, `generatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    r_2.o(connection,
        "CREATE INDEX IF NOT EXISTS `index_daily_mixes_generatedAt` ON `daily_mixes` (`generatedAt`)")
    // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites that row on a
    // rerun instead of failing. The hash written here is the same string as the second argument
    // passed to u_2 in the constructor.
    r_2.o(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    r_2.o(connection,
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab1c9650a7f698b71408a4de7d3739c2')")
  }

  // Drops every table that a creates, but not room_master_table. In SQLite, dropping a table also
  // drops its indexes and triggers, so dropping tracks removes the four FTS sync triggers without
  // separate statements. IF EXISTS makes each drop a no-op when the table is already gone.
  public override fun c(connection: a_2) {
    r_2.o(connection, "DROP TABLE IF EXISTS `library_entries`")
    r_2.o(connection, "DROP TABLE IF EXISTS `tracks`")
    r_2.o(connection, "DROP TABLE IF EXISTS `tracks_fts`")
    r_2.o(connection, "DROP TABLE IF EXISTS `playlists`")
    r_2.o(connection, "DROP TABLE IF EXISTS `playlist_track_cross_ref`")
    r_2.o(connection, "DROP TABLE IF EXISTS `saved_albums`")
    r_2.o(connection, "DROP TABLE IF EXISTS `followed_artists`")
    r_2.o(connection, "DROP TABLE IF EXISTS `recently_played`")
    r_2.o(connection, "DROP TABLE IF EXISTS `search_history`")
    r_2.o(connection, "DROP TABLE IF EXISTS `listening_events`")
    r_2.o(connection, "DROP TABLE IF EXISTS `track_affinity`")
    r_2.o(connection, "DROP TABLE IF EXISTS `artist_affinity`")
    r_2.o(connection, "DROP TABLE IF EXISTS `deleted_entities`")
    r_2.o(connection, "DROP TABLE IF EXISTS `daily_mixes`")
  }

  public override fun r(connection: a_2): Unit {
  }

  public override fun s(connection: a_2) {
    r_2.o(connection, "PRAGMA foreign_keys = ON")
    // The value is read but not used.
    SonoraDatabase_Impl.VERSION
    // The wrapped database gets the connection only after foreign keys are enabled, so whatever it
    // runs already sees them enforced.
    database.s(connection)
  }

  // Recreates the content sync triggers of `tracks_fts`.
  public override fun t(connection: a_2) {
    // These are the same trigger statements, with the same text, as in a, so both paths produce
    // identical triggers. IF NOT EXISTS leaves any trigger that is already present as it is.
    r_2.o(connection,
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_BEFORE_UPDATE BEFORE UPDATE ON `tracks` BEGIN DELETE FROM `tracks_fts` WHERE `docid`=OLD.`rowid`; END")
    r_2.o(connection,
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_BEFORE_DELETE BEFORE DELETE ON `tracks` BEGIN DELETE FROM `tracks_fts` WHERE `docid`=OLD.`rowid`; END")
    r_2.o(connection,
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_AFTER_UPDATE AFTER UPDATE ON `tracks` BEGIN INSERT INTO `tracks_fts`(`docid`, `title`, `artist`, `album`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`artist`, NEW.`album`); END")
    r_2.o(connection,
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_AFTER_INSERT AFTER INSERT ON `tracks` BEGIN INSERT INTO `tracks_fts`(`docid`, `title`, `artist`, `album`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`artist`, NEW.`album`); END")
  }

  public override fun u(connection: a_2) {
    p_2.e(connection)
  }

  // Checks the tables in the same order a creates them. For each ordinary table it builds a t_2
  // from a column map, a foreign-key set and an index set, and compares it by equals with the t_2
  // that p_2.r returns for the same connection and table name. The first table that differs
  // returns L_2(false, ...) at once, so later tables are not checked. The message names the table
  // and an entity class, then prints the expected and found descriptions.
  public override fun v(connection: a_2): L_2 {
    val _columnsLibraryEntries: MutableMap<String, q_2> = LinkedHashMap()
    // The first q_2 argument matches the column's place in the primary key: category is 1 and
    // itemId is 2, because a declares PRIMARY KEY(`category`, `itemId`), and every non-key column
    // gets 0. The last argument matches NOT NULL.
    _columnsLibraryEntries.put("category", q_2(1, 1, "category", "TEXT", null, true))
    _columnsLibraryEntries.put("itemId", q_2(2, 1, "itemId", "TEXT", null, true))
    _columnsLibraryEntries.put("position", q_2(0, 1, "position", "INTEGER", null, true))
    _columnsLibraryEntries.put("payload", q_2(0, 1, "payload", "TEXT", null, true))
    _columnsLibraryEntries.put("updatedAt", q_2(0, 1, "updatedAt", "INTEGER", null, true))
    // An empty foreign-key set is still passed. It matches a, where library_entries declares no
    // FOREIGN KEY.
    val _foreignKeysLibraryEntries: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesLibraryEntries: MutableSet<s_2> = mutableSetOf()
    // The false argument matches a plain CREATE INDEX rather than CREATE UNIQUE INDEX. There is
    // one "ASC" per listed column, in column order.
    _indicesLibraryEntries.add(s_2("index_library_entries_category_position", false,
        listOf("category", "position"), listOf("ASC", "ASC")))
    _indicesLibraryEntries.add(s_2("index_library_entries_category_updatedAt", false,
        listOf("category", "updatedAt"), listOf("ASC", "ASC")))
    // The LinkedHashMap keeps columns in insertion order, which is the order they appear in when
    // the expected side is printed in a failure message.
    val _infoLibraryEntries: t_2 = t_2("library_entries", _columnsLibraryEntries,
        _foreignKeysLibraryEntries, _indicesLibraryEntries)
    val _existingLibraryEntries: t_2 = p_2.r(connection, "library_entries")
    // A mismatch in any column, key position, nullability, foreign key or index of this table ends
    // the check here.
    if (!_infoLibraryEntries.equals(_existingLibraryEntries)) {
      return L_2(false,
          "library_entries(com.example.spotifyclone.data.LibraryEntryEntity).\n Expected:\n" + _infoLibraryEntries + "\n Found:\n" + _existingLibraryEntries)
    }
    // Only id has a key position of 1. tracks has a single-column primary key.
    val _columnsTracks: MutableMap<String, q_2> = LinkedHashMap()
    _columnsTracks.put("id", q_2(1, 1, "id", "TEXT", null, true))
    _columnsTracks.put("title", q_2(0, 1, "title", "TEXT", null, true))
    _columnsTracks.put("artist", q_2(0, 1, "artist", "TEXT", null, true))
    _columnsTracks.put("album", q_2(0, 1, "album", "TEXT", null, true))
    _columnsTracks.put("coverUrl", q_2(0, 1, "coverUrl", "TEXT", null, true))
    _columnsTracks.put("durationSeconds", q_2(0, 1, "durationSeconds", "INTEGER", null, true))
    // false here, and for localFilePath and downloadedAt below, matches the columns a creates
    // without NOT NULL.
    _columnsTracks.put("streamUrl", q_2(0, 1, "streamUrl", "TEXT", null, false))
    _columnsTracks.put("isLiked", q_2(0, 1, "isLiked", "INTEGER", null, true))
    _columnsTracks.put("localFilePath", q_2(0, 1, "localFilePath", "TEXT", null, false))
    _columnsTracks.put("downloadedAt", q_2(0, 1, "downloadedAt", "INTEGER", null, false))
    _columnsTracks.put("addedAt", q_2(0, 1, "addedAt", "INTEGER", null, true))
    val _foreignKeysTracks: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesTracks: MutableSet<s_2> = mutableSetOf()
    _indicesTracks.add(s_2("index_tracks_isLiked", false, listOf("isLiked"), listOf("ASC")))
    _indicesTracks.add(s_2("index_tracks_downloadedAt", false, listOf("downloadedAt"), listOf("ASC")))
    _indicesTracks.add(s_2("index_tracks_addedAt", false, listOf("addedAt"), listOf("ASC")))
    val _infoTracks: t_2 = t_2("tracks", _columnsTracks, _foreignKeysTracks, _indicesTracks)
    val _existingTracks: t_2 = p_2.r(connection, "tracks")
    if (!_infoTracks.equals(_existingTracks)) {
      return L_2(false,
          "tracks(com.example.spotifyclone.data.entities.TrackEntity).\n Expected:\n" + _infoTracks + "\n Found:\n" + _existingTracks)
    }
    // The FTS table is not described with t_2. It is compared as a set of column names plus
    // options that p_2.n derives from a CREATE statement.
    val _columnsTracksFts: MutableSet<String> = mutableSetOf()
    _columnsTracksFts.add("title")
    _columnsTracksFts.add("artist")
    _columnsTracksFts.add("album")
    // The expected options come from the exact CREATE VIRTUAL TABLE text used in a. If that text
    // is edited in one place and not the other, this check fails.
    val _infoTracksFts: o_2 = o_2(_columnsTracksFts, p_2.n("CREATE VIRTUAL TABLE IF NOT EXISTS `tracks_fts` USING FTS4(`title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, content=`tracks`)"))
    val _columnsTracksFtsAux: Set<String> = buildSet {
      connection.m0("PRAGMA table_info(`tracks_fts`)").use { _stmt ->
        if (_stmt.a0()) {
          val _columnIndex: Int = p_2.b(_stmt, "name")
          do {
            add(_stmt.p(_columnIndex))
          } while (_stmt.a0())
        }
      }
    }
    // sqlite_master holds the stored CREATE text under the sql column. When no tracks_fts entry
    // exists, the value is "" and is still passed to p_2.n, so the found side carries whatever
    // p_2.n returns for an empty string.
    val _sqlTracksFts: String = connection.m0("SELECT * FROM sqlite_master WHERE `name` = 'tracks_fts'").use { _stmt ->
      if (_stmt.a0()) {
        _stmt.p(p_2.b(_stmt, "sql"))
      } else {
        ""
      }
    }
    val _optionsTracksFts = p_2.n(_sqlTracksFts)
    val _infoTracksFts_1: o_2 = o_2(_columnsTracksFtsAux, _optionsTracksFts)
    // The table counts as matching only if both the name sets and the parsed options are equal.
    if (!_infoTracksFts.equals(_infoTracksFts_1)) {
      return L_2(false,
          "tracks_fts(com.example.spotifyclone.data.entities.TrackFtsEntity).\n Expected:\n" + _infoTracksFts + "\n Found:\n" + _infoTracksFts_1)
    }
    // playlists has no foreign keys. customCoverUrl is its only nullable column, hence false at
    // its entry.
    val _columnsPlaylists: MutableMap<String, q_2> = LinkedHashMap()
    _columnsPlaylists.put("id", q_2(1, 1, "id", "TEXT", null, true))
    _columnsPlaylists.put("title", q_2(0, 1, "title", "TEXT", null, true))
    _columnsPlaylists.put("description", q_2(0, 1, "description", "TEXT", null, true))
    _columnsPlaylists.put("coverUrl", q_2(0, 1, "coverUrl", "TEXT", null, true))
    _columnsPlaylists.put("customCoverUrl", q_2(0, 1, "customCoverUrl", "TEXT", null, false))
    _columnsPlaylists.put("trackCount", q_2(0, 1, "trackCount", "INTEGER", null, true))
    _columnsPlaylists.put("isPublic", q_2(0, 1, "isPublic", "INTEGER", null, true))
    _columnsPlaylists.put("createdAt", q_2(0, 1, "createdAt", "INTEGER", null, true))
    _columnsPlaylists.put("updatedAt", q_2(0, 1, "updatedAt", "INTEGER", null, true))
    val _foreignKeysPlaylists: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesPlaylists: MutableSet<s_2> = mutableSetOf()
    _indicesPlaylists.add(s_2("index_playlists_updatedAt", false, listOf("updatedAt"), listOf("ASC")))
    val _infoPlaylists: t_2 = t_2("playlists", _columnsPlaylists, _foreignKeysPlaylists,
        _indicesPlaylists)
    val _existingPlaylists: t_2 = p_2.r(connection, "playlists")
    if (!_infoPlaylists.equals(_existingPlaylists)) {
      return L_2(false,
          "playlists(com.example.spotifyclone.data.entities.PlaylistEntity).\n Expected:\n" + _infoPlaylists + "\n Found:\n" + _existingPlaylists)
    }
    // Key positions 1 and 2 follow PRIMARY KEY(`playlistId`, `trackId`) in a. position is 0.
    val _columnsPlaylistTrackCrossRef: MutableMap<String, q_2> = LinkedHashMap()
    _columnsPlaylistTrackCrossRef.put("playlistId", q_2(1, 1, "playlistId", "TEXT", null, true))
    _columnsPlaylistTrackCrossRef.put("trackId", q_2(2, 1, "trackId", "TEXT", null, true))
    _columnsPlaylistTrackCrossRef.put("position", q_2(0, 1, "position", "INTEGER", null, true))
    val _foreignKeysPlaylistTrackCrossRef: MutableSet<h4.r_2> = mutableSetOf()
    // The arguments line up with the clause in a: the parent table "playlists", then "CASCADE" for
    // ON DELETE, "NO ACTION" for ON UPDATE, the child column playlistId and the parent column id.
    _foreignKeysPlaylistTrackCrossRef.add(h4.r_2("playlists", "CASCADE", "NO ACTION",
        listOf("playlistId"), listOf("id")))
    _foreignKeysPlaylistTrackCrossRef.add(h4.r_2("tracks", "CASCADE", "NO ACTION",
        listOf("trackId"), listOf("id")))
    val _indicesPlaylistTrackCrossRef: MutableSet<s_2> = mutableSetOf()
    _indicesPlaylistTrackCrossRef.add(s_2("index_playlist_track_cross_ref_playlistId", false,
        listOf("playlistId"), listOf("ASC")))
    _indicesPlaylistTrackCrossRef.add(s_2("index_playlist_track_cross_ref_trackId", false,
        listOf("trackId"), listOf("ASC")))
    // Column order matters here. The list ("playlistId", "position") must match the CREATE INDEX
    // column order in a.
    _indicesPlaylistTrackCrossRef.add(s_2("index_playlist_track_cross_ref_playlistId_position",
        false, listOf("playlistId", "position"),
        listOf("ASC", "ASC")))
    // The three indexes and two foreign keys must all be present, as created in a, for this table
    // to pass.
    val _infoPlaylistTrackCrossRef: t_2 = t_2("playlist_track_cross_ref",
        _columnsPlaylistTrackCrossRef, _foreignKeysPlaylistTrackCrossRef,
        _indicesPlaylistTrackCrossRef)
    val _existingPlaylistTrackCrossRef: t_2 = p_2.r(connection,
        "playlist_track_cross_ref")
    if (!_infoPlaylistTrackCrossRef.equals(_existingPlaylistTrackCrossRef)) {
      return L_2(false,
          "playlist_track_cross_ref(com.example.spotifyclone.data.entities.PlaylistTrackCrossRef).\n Expected:\n" + _infoPlaylistTrackCrossRef + "\n Found:\n" + _existingPlaylistTrackCrossRef)
    }
    // All six columns of saved_albums are NOT NULL, so each entry ends with true.
    val _columnsSavedAlbums: MutableMap<String, q_2> = LinkedHashMap()
    _columnsSavedAlbums.put("id", q_2(1, 1, "id", "TEXT", null, true))
    _columnsSavedAlbums.put("title", q_2(0, 1, "title", "TEXT", null, true))
    _columnsSavedAlbums.put("artist", q_2(0, 1, "artist", "TEXT", null, true))
    _columnsSavedAlbums.put("coverUrl", q_2(0, 1, "coverUrl", "TEXT", null, true))
    _columnsSavedAlbums.put("releaseYear", q_2(0, 1, "releaseYear", "TEXT", null, true))
    _columnsSavedAlbums.put("savedAt", q_2(0, 1, "savedAt", "INTEGER", null, true))
    val _foreignKeysSavedAlbums: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesSavedAlbums: MutableSet<s_2> = mutableSetOf()
    _indicesSavedAlbums.add(s_2("index_saved_albums_savedAt", false, listOf("savedAt"), listOf("ASC")))
    val _infoSavedAlbums: t_2 = t_2("saved_albums", _columnsSavedAlbums,
        _foreignKeysSavedAlbums, _indicesSavedAlbums)
    val _existingSavedAlbums: t_2 = p_2.r(connection, "saved_albums")
    if (!_infoSavedAlbums.equals(_existingSavedAlbums)) {
      return L_2(false,
          "saved_albums(com.example.spotifyclone.data.entities.AlbumEntity).\n Expected:\n" + _infoSavedAlbums + "\n Found:\n" + _existingSavedAlbums)
    }
    // id is the only key column of followed_artists. monthlyListeners is declared TEXT.
    val _columnsFollowedArtists: MutableMap<String, q_2> = LinkedHashMap()
    _columnsFollowedArtists.put("id", q_2(1, 1, "id", "TEXT", null, true))
    _columnsFollowedArtists.put("name", q_2(0, 1, "name", "TEXT", null, true))
    _columnsFollowedArtists.put("imageUrl", q_2(0, 1, "imageUrl", "TEXT", null, true))
    _columnsFollowedArtists.put("monthlyListeners", q_2(0, 1, "monthlyListeners", "TEXT", null,
        true))
    _columnsFollowedArtists.put("followedAt", q_2(0, 1, "followedAt", "INTEGER", null, true))
    val _foreignKeysFollowedArtists: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesFollowedArtists: MutableSet<s_2> = mutableSetOf()
    _indicesFollowedArtists.add(s_2("index_followed_artists_followedAt", false, listOf("followedAt"),
        listOf("ASC")))
    val _infoFollowedArtists: t_2 = t_2("followed_artists", _columnsFollowedArtists,
        _foreignKeysFollowedArtists, _indicesFollowedArtists)
    val _existingFollowedArtists: t_2 = p_2.r(connection, "followed_artists")
    if (!_infoFollowedArtists.equals(_existingFollowedArtists)) {
      return L_2(false,
          "followed_artists(com.example.spotifyclone.data.entities.ArtistEntity).\n Expected:\n" + _infoFollowedArtists + "\n Found:\n" + _existingFollowedArtists)
    }
    // The AUTOINCREMENT id appears as an INTEGER column with key position 1. The AUTOINCREMENT
    // keyword itself has no separate argument in this description.
    val _columnsRecentlyPlayed: MutableMap<String, q_2> = LinkedHashMap()
    _columnsRecentlyPlayed.put("id", q_2(1, 1, "id", "INTEGER", null, true))
    _columnsRecentlyPlayed.put("trackId", q_2(0, 1, "trackId", "TEXT", null, true))
    _columnsRecentlyPlayed.put("playedAt", q_2(0, 1, "playedAt", "INTEGER", null, true))
    val _foreignKeysRecentlyPlayed: MutableSet<h4.r_2> = mutableSetOf()
    // A single cascade foreign key to tracks(id), matching the one in a.
    _foreignKeysRecentlyPlayed.add(h4.r_2("tracks", "CASCADE", "NO ACTION", listOf("trackId"),
        listOf("id")))
    val _indicesRecentlyPlayed: MutableSet<s_2> = mutableSetOf()
    _indicesRecentlyPlayed.add(s_2("index_recently_played_trackId", false, listOf("trackId"), listOf("ASC")))
    _indicesRecentlyPlayed.add(s_2("index_recently_played_playedAt", false, listOf("playedAt"),
        listOf("ASC")))
    val _infoRecentlyPlayed: t_2 = t_2("recently_played", _columnsRecentlyPlayed,
        _foreignKeysRecentlyPlayed, _indicesRecentlyPlayed)
    val _existingRecentlyPlayed: t_2 = p_2.r(connection, "recently_played")
    if (!_infoRecentlyPlayed.equals(_existingRecentlyPlayed)) {
      return L_2(false,
          "recently_played(com.example.spotifyclone.data.entities.RecentlyPlayedEntity).\n Expected:\n" + _infoRecentlyPlayed + "\n Found:\n" + _existingRecentlyPlayed)
    }
    // search_history's key is trackId alone, so it gets position 1 and searchedAt gets 0.
    val _columnsSearchHistory: MutableMap<String, q_2> = LinkedHashMap()
    _columnsSearchHistory.put("trackId", q_2(1, 1, "trackId", "TEXT", null, true))
    _columnsSearchHistory.put("searchedAt", q_2(0, 1, "searchedAt", "INTEGER", null, true))
    val _foreignKeysSearchHistory: MutableSet<h4.r_2> = mutableSetOf()
    // Same foreign key shape as recently_played: parent tracks(id), ON DELETE CASCADE, ON UPDATE
    // NO ACTION.
    _foreignKeysSearchHistory.add(h4.r_2("tracks", "CASCADE", "NO ACTION", listOf("trackId"),
        listOf("id")))
    val _indicesSearchHistory: MutableSet<s_2> = mutableSetOf()
    _indicesSearchHistory.add(s_2("index_search_history_trackId", false, listOf("trackId"), listOf("ASC")))
    _indicesSearchHistory.add(s_2("index_search_history_searchedAt", false, listOf("searchedAt"),
        listOf("ASC")))
    val _infoSearchHistory: t_2 = t_2("search_history", _columnsSearchHistory,
        _foreignKeysSearchHistory, _indicesSearchHistory)
    val _existingSearchHistory: t_2 = p_2.r(connection, "search_history")
    if (!_infoSearchHistory.equals(_existingSearchHistory)) {
      return L_2(false,
          "search_history(com.example.spotifyclone.data.entities.SearchHistoryEntity).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory)
    }
    // listening_events has nine columns, all NOT NULL, and an AUTOINCREMENT INTEGER id in key
    // position 1.
    val _columnsListeningEvents: MutableMap<String, q_2> = LinkedHashMap()
    _columnsListeningEvents.put("id", q_2(1, 1, "id", "INTEGER", null, true))
    _columnsListeningEvents.put("trackId", q_2(0, 1, "trackId", "TEXT", null, true))
    _columnsListeningEvents.put("artistId", q_2(0, 1, "artistId", "TEXT", null, true))
    _columnsListeningEvents.put("albumId", q_2(0, 1, "albumId", "TEXT", null, true))
    _columnsListeningEvents.put("eventType", q_2(0, 1, "eventType", "TEXT", null, true))
    _columnsListeningEvents.put("timestamp", q_2(0, 1, "timestamp", "INTEGER", null, true))
    _columnsListeningEvents.put("playbackPositionMs", q_2(0, 1, "playbackPositionMs", "INTEGER",
        null, true))
    _columnsListeningEvents.put("trackDurationMs", q_2(0, 1, "trackDurationMs", "INTEGER", null,
        true))
    _columnsListeningEvents.put("context", q_2(0, 1, "context", "TEXT", null, true))
    // Empty, matching the lack of any FOREIGN KEY on listening_events in a.
    val _foreignKeysListeningEvents: MutableSet<h4.r_2> = mutableSetOf()
    // The three single-column indexes on trackId, artistId and timestamp must each be present.
    val _indicesListeningEvents: MutableSet<s_2> = mutableSetOf()
    _indicesListeningEvents.add(s_2("index_listening_events_trackId", false, listOf("trackId"),
        listOf("ASC")))
    _indicesListeningEvents.add(s_2("index_listening_events_artistId", false, listOf("artistId"),
        listOf("ASC")))
    _indicesListeningEvents.add(s_2("index_listening_events_timestamp", false, listOf("timestamp"),
        listOf("ASC")))
    val _infoListeningEvents: t_2 = t_2("listening_events", _columnsListeningEvents,
        _foreignKeysListeningEvents, _indicesListeningEvents)
    val _existingListeningEvents: t_2 = p_2.r(connection, "listening_events")
    if (!_infoListeningEvents.equals(_existingListeningEvents)) {
      return L_2(false,
          "listening_events(com.example.spotifyclone.data.entities.ListeningEventEntity).\n Expected:\n" + _infoListeningEvents + "\n Found:\n" + _existingListeningEvents)
    }
    // trackId is the sole key. score is the only REAL column, and the other counters are INTEGER.
    val _columnsTrackAffinity: MutableMap<String, q_2> = LinkedHashMap()
    _columnsTrackAffinity.put("trackId", q_2(1, 1, "trackId", "TEXT", null, true))
    _columnsTrackAffinity.put("artistId", q_2(0, 1, "artistId", "TEXT", null, true))
    _columnsTrackAffinity.put("albumId", q_2(0, 1, "albumId", "TEXT", null, true))
    _columnsTrackAffinity.put("score", q_2(0, 1, "score", "REAL", null, true))
    _columnsTrackAffinity.put("playCount", q_2(0, 1, "playCount", "INTEGER", null, true))
    _columnsTrackAffinity.put("skipCount", q_2(0, 1, "skipCount", "INTEGER", null, true))
    _columnsTrackAffinity.put("completionCount", q_2(0, 1, "completionCount", "INTEGER", null,
        true))
    _columnsTrackAffinity.put("lastPlayedAt", q_2(0, 1, "lastPlayedAt", "INTEGER", null, true))
    _columnsTrackAffinity.put("updatedAt", q_2(0, 1, "updatedAt", "INTEGER", null, true))
    // No foreign keys, so a declared link to tracks would make this check fail until a is changed
    // to match.
    val _foreignKeysTrackAffinity: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesTrackAffinity: MutableSet<s_2> = mutableSetOf()
    _indicesTrackAffinity.add(s_2("index_track_affinity_score", false, listOf("score"), listOf("ASC")))
    _indicesTrackAffinity.add(s_2("index_track_affinity_lastPlayedAt", false, listOf("lastPlayedAt"),
        listOf("ASC")))
    val _infoTrackAffinity: t_2 = t_2("track_affinity", _columnsTrackAffinity,
        _foreignKeysTrackAffinity, _indicesTrackAffinity)
    val _existingTrackAffinity: t_2 = p_2.r(connection, "track_affinity")
    if (!_infoTrackAffinity.equals(_existingTrackAffinity)) {
      return L_2(false,
          "track_affinity(com.example.spotifyclone.data.entities.TrackAffinityEntity).\n Expected:\n" + _infoTrackAffinity + "\n Found:\n" + _existingTrackAffinity)
    }
    // artist_affinity repeats the track affinity shape without albumId or completionCount, and
    // adds artistName.
    val _columnsArtistAffinity: MutableMap<String, q_2> = LinkedHashMap()
    _columnsArtistAffinity.put("artistId", q_2(1, 1, "artistId", "TEXT", null, true))
    _columnsArtistAffinity.put("artistName", q_2(0, 1, "artistName", "TEXT", null, true))
    _columnsArtistAffinity.put("score", q_2(0, 1, "score", "REAL", null, true))
    _columnsArtistAffinity.put("playCount", q_2(0, 1, "playCount", "INTEGER", null, true))
    _columnsArtistAffinity.put("skipCount", q_2(0, 1, "skipCount", "INTEGER", null, true))
    _columnsArtistAffinity.put("lastPlayedAt", q_2(0, 1, "lastPlayedAt", "INTEGER", null, true))
    _columnsArtistAffinity.put("updatedAt", q_2(0, 1, "updatedAt", "INTEGER", null, true))
    val _foreignKeysArtistAffinity: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesArtistAffinity: MutableSet<s_2> = mutableSetOf()
    // Only the score index is expected, even though the table also has a lastPlayedAt column.
    _indicesArtistAffinity.add(s_2("index_artist_affinity_score", false, listOf("score"), listOf("ASC")))
    val _infoArtistAffinity: t_2 = t_2("artist_affinity", _columnsArtistAffinity,
        _foreignKeysArtistAffinity, _indicesArtistAffinity)
    val _existingArtistAffinity: t_2 = p_2.r(connection, "artist_affinity")
    if (!_infoArtistAffinity.equals(_existingArtistAffinity)) {
      return L_2(false,
          "artist_affinity(com.example.spotifyclone.data.entities.ArtistAffinityEntity).\n Expected:\n" + _infoArtistAffinity + "\n Found:\n" + _existingArtistAffinity)
    }
    // deleted_entities is keyed by id alone, so type is a plain non-key column with position 0.
    val _columnsDeletedEntities: MutableMap<String, q_2> = LinkedHashMap()
    _columnsDeletedEntities.put("id", q_2(1, 1, "id", "TEXT", null, true))
    _columnsDeletedEntities.put("type", q_2(0, 1, "type", "TEXT", null, true))
    _columnsDeletedEntities.put("deletedAt", q_2(0, 1, "deletedAt", "INTEGER", null, true))
    val _foreignKeysDeletedEntities: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesDeletedEntities: MutableSet<s_2> = mutableSetOf()
    _indicesDeletedEntities.add(s_2("index_deleted_entities_deletedAt", false, listOf("deletedAt"),
        listOf("ASC")))
    val _infoDeletedEntities: t_2 = t_2("deleted_entities", _columnsDeletedEntities,
        _foreignKeysDeletedEntities, _indicesDeletedEntities)
    val _existingDeletedEntities: t_2 = p_2.r(connection, "deleted_entities")
    if (!_infoDeletedEntities.equals(_existingDeletedEntities)) {
      return L_2(false,
          "deleted_entities(com.example.spotifyclone.data.entities.DeletedEntityEntity).\n Expected:\n" + _infoDeletedEntities + "\n Found:\n" + _existingDeletedEntities)
    }
    // daily_mixes stores its tracks in the tracksJson TEXT column. No link table or foreign key is
    // expected for it.
    val _columnsDailyMixes: MutableMap<String, q_2> = LinkedHashMap()
    _columnsDailyMixes.put("id", q_2(1, 1, "id", "TEXT", null, true))
    _columnsDailyMixes.put("title", q_2(0, 1, "title", "TEXT", null, true))
    _columnsDailyMixes.put("description", q_2(0, 1, "description", "TEXT", null, true))
    _columnsDailyMixes.put("coverUrl", q_2(0, 1, "coverUrl", "TEXT", null, true))
    _columnsDailyMixes.put("tracksJson", q_2(0, 1, "tracksJson", "TEXT", null, true))
    _columnsDailyMixes.put("generatedAt", q_2(0, 1, "generatedAt", "INTEGER", null, true))
    val _foreignKeysDailyMixes: MutableSet<h4.r_2> = mutableSetOf()
    val _indicesDailyMixes: MutableSet<s_2> = mutableSetOf()
    _indicesDailyMixes.add(s_2("index_daily_mixes_generatedAt", false, listOf("generatedAt"), listOf("ASC")))
    val _infoDailyMixes: t_2 = t_2("daily_mixes", _columnsDailyMixes,
        _foreignKeysDailyMixes, _indicesDailyMixes)
    val _existingDailyMixes: t_2 = p_2.r(connection, "daily_mixes")
    if (!_infoDailyMixes.equals(_existingDailyMixes)) {
      return L_2(false,
          "daily_mixes(com.example.spotifyclone.data.entities.DraleNexEntity).\n Expected:\n" + _infoDailyMixes + "\n Found:\n" + _existingDailyMixes)
    }
    // Reached only after all fourteen table checks have matched. The passing L_2 carries no
    // message.
    return L_2(true, null)
  }
}
