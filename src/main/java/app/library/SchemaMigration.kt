/*
 * Applies one schema step, chosen by `version`, to a SupportSQLiteDatabase through plain execSQL
 * calls; startVersion and endVersion only pass to the superclass and play no part in choosing the
 * step. Step 1 indexes library_entries, step 2 creates the core library tables with an FTS4 index
 * over tracks, steps 3 to 7 each add or replace one piece, and any other value rebuilds the tracks
 * full-text table and its sync triggers. Every CREATE and DROP is guarded, so rerunning a step
 * over existing objects does not fail; step 3's ALTER TABLE has no such guard.
 */
package app.library

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// `version` selects which schema step this instance applies.
class SchemaMigration(startVersion: Int, endVersion: Int, val version: Int) :
        f4.a_2(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Values 0 to 7 pick a numbered step; any other value, such as 8 or -1, falls to the else
        // branch. Step 0 runs no SQL.
        when (version) {
            0x0 -> {}
            0x1 -> {
                // These composite indexes serve queries that filter on category and sort by
                // position or by updatedAt; a lookup on category alone can use either, as category
                // is their leading column.
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_library_entries_category_position` ON `library_entries` (`category`, `position`)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_library_entries_category_updatedAt` ON `library_entries` (`category`, `updatedAt`)"
                )
            }
            0x2 -> {
                // tracks has a TEXT primary key but is not WITHOUT ROWID, so each row still
                // carries an integer rowid, which the full-text table uses as its docid.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tracks` (\n    `id` TEXT NOT NULL PRIMARY KEY,\n    `title` TEXT NOT NULL,\n    `artist` TEXT NOT NULL,\n    `album` TEXT NOT NULL,\n    `coverUrl` TEXT NOT NULL,\n    `durationSeconds` INTEGER NOT NULL,\n    `streamUrl` TEXT,\n    `isLiked` INTEGER NOT NULL,\n    `localFilePath` TEXT,\n    `downloadedAt` INTEGER,\n    `addedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tracks_isLiked` ON `tracks` (`isLiked`)")
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_tracks_downloadedAt` ON `tracks` (`downloadedAt`)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_tracks_addedAt` ON `tracks` (`addedAt`)"
                )
                // External-content FTS4: the table stores only the search index and reads title,
                // artist and album back from tracks. This step creates no triggers, so nothing
                // here keeps the index in step with tracks; the else branch adds them.
                db.execSQL(
                        "CREATE VIRTUAL TABLE IF NOT EXISTS `tracks_fts` USING FTS4(\n    content=`tracks`,\n    `title`,\n    `artist`,\n    `album`\n)"
                )
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `playlists` (\n    `id` TEXT NOT NULL PRIMARY KEY,\n    `title` TEXT NOT NULL,\n    `description` TEXT NOT NULL,\n    `coverUrl` TEXT NOT NULL,\n    `customCoverUrl` TEXT,\n    `trackCount` INTEGER NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_playlists_updatedAt` ON `playlists` (`updatedAt`)"
                )
                // The composite primary key lets a track appear at most once in a playlist. The
                // cascades remove links when a playlist or track is deleted, but SQLite enforces
                // them only on connections with foreign_keys ON, which DatabaseOpenCallback sets.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `playlist_track_cross_ref` (\n    `playlistId` TEXT NOT NULL,\n    `trackId` TEXT NOT NULL,\n    `position` INTEGER NOT NULL,\n    PRIMARY KEY(`playlistId`, `trackId`),\n    FOREIGN KEY(`playlistId`) REFERENCES `playlists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,\n    FOREIGN KEY(`trackId`) REFERENCES `tracks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_playlist_track_cross_ref_playlistId` ON `playlist_track_cross_ref` (`playlistId`)"
                )
                // trackId is not the leading column of the primary key, so this index is what lets
                // a cascade from a deleted track find its links without a full scan.
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_playlist_track_cross_ref_trackId` ON `playlist_track_cross_ref` (`trackId`)"
                )
                // Lets a playlist's tracks be read in position order straight from the index.
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_playlist_track_cross_ref_playlistId_position` ON `playlist_track_cross_ref` (`playlistId`, `position`)"
                )
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `saved_albums` (\n    `id` TEXT NOT NULL PRIMARY KEY,\n    `title` TEXT NOT NULL,\n    `artist` TEXT NOT NULL,\n    `coverUrl` TEXT NOT NULL,\n    `releaseYear` TEXT NOT NULL,\n    `savedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_saved_albums_savedAt` ON `saved_albums` (`savedAt`)"
                )
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `followed_artists` (\n    `id` TEXT NOT NULL PRIMARY KEY,\n    `name` TEXT NOT NULL,\n    `imageUrl` TEXT NOT NULL,\n    `monthlyListeners` TEXT NOT NULL,\n    `followedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_followed_artists_followedAt` ON `followed_artists` (`followedAt`)"
                )
                // AUTOINCREMENT keeps ids from being reused even after rows are deleted, so each
                // play gets a fresh id; rows cascade away with their track.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `recently_played` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `trackId` TEXT NOT NULL,\n    `playedAt` INTEGER NOT NULL,\n    FOREIGN KEY(`trackId`) REFERENCES `tracks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_recently_played_trackId` ON `recently_played` (`trackId`)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_recently_played_playedAt` ON `recently_played` (`playedAt`)"
                )
                // Keyed by the query text, so a repeated search cannot add a second row for the
                // same text. Step 7 drops and replaces this table.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `search_history` (\n    `query` TEXT NOT NULL PRIMARY KEY,\n    `searchedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_search_history_searchedAt` ON `search_history` (`searchedAt`)"
                )
            }
            // SQLite needs a non-null default to add a NOT NULL column, so playlists that exist
            // before this step read isPublic as 1.
            0x3 -> db.execSQL("ALTER TABLE `playlists` ADD COLUMN `isPublic` INTEGER NOT NULL DEFAULT 1")
            0x4 -> {
                // Unlike recently_played, trackId here has no foreign key, so deleting a track
                // leaves its listening events in place.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `listening_events` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `trackId` TEXT NOT NULL,\n    `artistId` TEXT NOT NULL,\n    `albumId` TEXT NOT NULL,\n    `eventType` TEXT NOT NULL,\n    `timestamp` INTEGER NOT NULL,\n    `playbackPositionMs` INTEGER NOT NULL,\n    `trackDurationMs` INTEGER NOT NULL,\n    `context` TEXT NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_listening_events_trackId` ON `listening_events` (`trackId`)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_listening_events_artistId` ON `listening_events` (`artistId`)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_listening_events_timestamp` ON `listening_events` (`timestamp`)"
                )
                // One affinity row per track with its own counters; the score index supports
                // ordering by score. There is no foreign key to tracks here either.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `track_affinity` (\n    `trackId` TEXT NOT NULL PRIMARY KEY,\n    `artistId` TEXT NOT NULL,\n    `albumId` TEXT NOT NULL,\n    `score` REAL NOT NULL,\n    `playCount` INTEGER NOT NULL,\n    `skipCount` INTEGER NOT NULL,\n    `completionCount` INTEGER NOT NULL,\n    `lastPlayedAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_track_affinity_score` ON `track_affinity` (`score`)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_track_affinity_lastPlayedAt` ON `track_affinity` (`lastPlayedAt`)"
                )
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `artist_affinity` (\n    `artistId` TEXT NOT NULL PRIMARY KEY,\n    `artistName` TEXT NOT NULL,\n    `score` REAL NOT NULL,\n    `playCount` INTEGER NOT NULL,\n    `skipCount` INTEGER NOT NULL,\n    `lastPlayedAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_artist_affinity_score` ON `artist_affinity` (`score`)"
                )
            }
            0x5 -> {
                // The primary key is id alone, so two rows with the same id but a different type
                // cannot both exist.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `deleted_entities` (\n    `id` TEXT NOT NULL PRIMARY KEY,\n    `type` TEXT NOT NULL,\n    `deletedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_deleted_entities_deletedAt` ON `deleted_entities` (`deletedAt`)"
                )
            }
            0x6 -> {
                // A mix keeps its tracks as one text value in tracksJson rather than as rows
                // linked to tracks, so no cascade touches it.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `daily_mixes` (\n    `id` TEXT NOT NULL PRIMARY KEY,\n    `title` TEXT NOT NULL,\n    `description` TEXT NOT NULL,\n    `coverUrl` TEXT NOT NULL,\n    `tracksJson` TEXT NOT NULL,\n    `generatedAt` INTEGER NOT NULL\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_daily_mixes_generatedAt` ON `daily_mixes` (`generatedAt`)"
                )
            }
            0x7 -> {
                // Dropping the table discards every stored search along with its searchedAt index;
                // nothing is copied across, since the new table is keyed by trackId instead of
                // query text.
                db.execSQL("DROP TABLE IF EXISTS `search_history`")
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `search_history` (\n    `trackId` TEXT NOT NULL,\n    `searchedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`trackId`),\n    FOREIGN KEY(`trackId`) REFERENCES `tracks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n)"
                )
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_search_history_trackId` ON `search_history` (`trackId`)"
                )
                // The old index of this name went away with the dropped table, so IF NOT EXISTS
                // does not skip this and the index is built again on the new table.
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_search_history_searchedAt` ON `search_history` (`searchedAt`)"
                )
            }
            else -> {
                // The sync triggers sit on tracks, not on tracks_fts, so dropping tracks_fts would
                // leave them behind; dropping them first means the CREATE TRIGGER IF NOT EXISTS
                // calls below install fresh definitions instead of keeping old ones.
                db.execSQL(
                        "DROP TRIGGER IF EXISTS room_fts_content_sync_tracks_fts_BEFORE_UPDATE"
                )
                db.execSQL(
                        "DROP TRIGGER IF EXISTS room_fts_content_sync_tracks_fts_BEFORE_DELETE"
                )
                db.execSQL(
                        "DROP TRIGGER IF EXISTS room_fts_content_sync_tracks_fts_AFTER_UPDATE"
                )
                db.execSQL(
                        "DROP TRIGGER IF EXISTS room_fts_content_sync_tracks_fts_AFTER_INSERT"
                )
                db.execSQL("DROP TABLE IF EXISTS `tracks_fts`")
                db.execSQL(
                        "CREATE VIRTUAL TABLE IF NOT EXISTS `tracks_fts` USING FTS4(`title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, content=`tracks`)"
                )
                // The BEFORE triggers delete a row's index entry by docid while the old values are
                // still in tracks, which an external-content FTS4 table needs to remove the right
                // terms.
                db.execSQL(
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_BEFORE_UPDATE BEFORE UPDATE ON `tracks` BEGIN DELETE FROM `tracks_fts` WHERE `docid`=OLD.`rowid`; END"
                )
                db.execSQL(
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_BEFORE_DELETE BEFORE DELETE ON `tracks` BEGIN DELETE FROM `tracks_fts` WHERE `docid`=OLD.`rowid`; END"
                )
                // The AFTER triggers index the new values under the same rowid, so an update
                // becomes a delete followed by an insert.
                db.execSQL(
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_AFTER_UPDATE AFTER UPDATE ON `tracks` BEGIN INSERT INTO `tracks_fts`(`docid`, `title`, `artist`, `album`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`artist`, NEW.`album`); END"
                )
                db.execSQL(
                        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tracks_fts_AFTER_INSERT AFTER INSERT ON `tracks` BEGIN INSERT INTO `tracks_fts`(`docid`, `title`, `artist`, `album`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`artist`, NEW.`album`); END"
                )
                // The 'rebuild' command fills the new, empty index from every existing tracks row;
                // without it, tracks inserted before this step would not be found until they were
                // next updated.
                db.execSQL("INSERT INTO `tracks_fts`(`tracks_fts`) VALUES('rebuild')")
            }
        }
    }
}
