/*
 * Packs many small behaviours into one (Any?) -> Any? function object: the constructor fixes a
 * string value and an integer kind, and each invoke casts its argument to the type that kind
 * expects and applies value to it. The kinds cover staging a preference, setting accessibility
 * semantics, saving an auth session, filling party payloads, SQL reads and deletes on a
 * SQLiteConnection, id-matching predicates and album navigation. No state changes between calls,
 * so one instance can be invoked any number of times. An argument of the wrong type fails with
 * ClassCastException at the cast. The two PartyClient extensions at the end write a queue item id
 * into a Gson object.
 */
package app.viewmodel

import android.content.SharedPreferences
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.auth.AuthRepository
import app.diagnostics.AppLogger
import app.dispatch2.Navigator
import app.dispatch2.navigate
import app.library.LibraryEntry
import helpers.ComposeHelpers
import app.ui.artist.CastAndNavLambda
import com.example.spotifyclone.data.entities.ArtistAffinityEntity
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.RecentSearchItem
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.AuthResponse
import com.example.spotifyclone.party.PartyClient

/** Shared function object; [kind] selects what is done with the argument and [value]. */
internal class DataAction(val value: String, val kind: Int) : (Any?) -> Any? {

    /**
     * Chooses the branch by kind on every call. Side-effect branches return Unit, the predicates
     * return Boolean and the queries return their rows, so the caller has to know which kind it
     * holds to cast the result.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Only stages the quality string on the editor it receives, and nothing is stored
            // until that editor's apply or commit runs. When this object reaches persistAsync
            // through SettingsViewModel.launchInScope, persistAsync calls apply right after its
            // block.
            0 -> {
                val editor = o as SharedPreferences.Editor
                editor.putString("setting_download_quality", value)
                Unit
            }
            // Makes accessibility services read the node as an image described by value.
            1 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.contentDescription = value
                receiver.role = Role.Image
                Unit
            }
            2 -> {
                val response = o as AuthResponse
                val user = response.user
                // The session is saved only when the response reports success and carries a user;
                // any other response is ignored without error and still yields Unit. value goes to
                // saveSession as its first argument.
                if (response.success && user != null) {
                    AuthRepository.saveSession(value, user, null)
                    AppLogger.d("auth", "Licenza Pro riscattata con successo sull'account: ${user.username}", null)
                }
                Unit
            }
            // Kinds 3 and 4 hand value as the queue item id to the PartyClient extensions below,
            // which add it to the object passed in.
            3 -> PartyClient.fillPayload(value, o as b7.r_2)
            4 -> PartyClient.fillEvent(value, o as b7.r_2)
            // Returns all library entries whose category equals value, ordered by ascending
            // position; a category with no rows gives an empty list, never null.
            5 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM library_entries WHERE category = ? ORDER BY position ASC")
                try {
                    statement.bindText(1, value)
                    // Column positions are resolved by name once, before stepping, so the table's
                    // column order does not matter; a missing column throws before any row is
                    // read.
                    val categoryIndex = getColumnIndexOrThrow(statement, "category")
                    val itemIdIndex = getColumnIndexOrThrow(statement, "itemId")
                    val positionIndex = getColumnIndexOrThrow(statement, "position")
                    val payloadIndex = getColumnIndexOrThrow(statement, "payload")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
                    val list = ArrayList<LibraryEntry>()
                    while (statement.step()) {
                        val category = statement.getText(categoryIndex)
                        val itemId = statement.getText(itemIdIndex)
                        // position is read as a 64-bit integer and narrowed with toInt, which
                        // keeps only the low 32 bits, so a stored 4294967301 becomes 5.
                        val position = statement.getLong(positionIndex).toInt()
                        val payload = statement.getText(payloadIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        list.add(LibraryEntry(category, itemId, position, payload, updatedAt))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            // Joins value with the argument text. Blank text replaces value only when it is at
            // least as long, so value "ab" with "   " gives "   " while " " leaves "ab". Non-blank
            // text gives whatever ComposeHelpers.concat returns for value then text.
            6 -> {
                val text = o as String
                var result = value
                if (text.isBlank()) {
                    if (text.length >= result.length) {
                        result = text
                    }
                } else {
                    result = ComposeHelpers.concat(result, text)
                }
                result
            }
            // Deletes the saved album whose id equals value. A single step runs the statement, and
            // an id with no row leaves the table unchanged without error.
            7 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM saved_albums WHERE id = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Same one-step delete as kind 7, on followed_artists by id.
            8 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM followed_artists WHERE id = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Same one-step delete, removing value's row from deleted_entities.
            9 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM deleted_entities WHERE id = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Fetches one artist's affinity; only the first row is read, and null is returned when
            // no row has that artistId.
            10 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM artist_affinity WHERE artistId = ?")
                try {
                    statement.bindText(1, value)
                    val artistIdIndex = getColumnIndexOrThrow(statement, "artistId")
                    val artistNameIndex = getColumnIndexOrThrow(statement, "artistName")
                    val scoreIndex = getColumnIndexOrThrow(statement, "score")
                    val playCountIndex = getColumnIndexOrThrow(statement, "playCount")
                    val skipCountIndex = getColumnIndexOrThrow(statement, "skipCount")
                    val lastPlayedAtIndex = getColumnIndexOrThrow(statement, "lastPlayedAt")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
                    if (statement.step()) {
                        val artistId = statement.getText(artistIdIndex)
                        val artistName = statement.getText(artistNameIndex)
                        // score is read as a double and narrowed to Float, which keeps about seven
                        // significant digits.
                        val score = statement.getDouble(scoreIndex).toFloat()
                        val playCount = statement.getLong(playCountIndex).toInt()
                        val skipCount = statement.getLong(skipCountIndex).toInt()
                        val lastPlayedAt = statement.getLong(lastPlayedAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        ArtistAffinityEntity(artistId, artistName, score, playCount, skipCount, lastPlayedAt, updatedAt)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Removes only the playlists row; its track links live in playlist_track_cross_ref and
            // are removed separately by kind 12.
            11 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM playlists WHERE id = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Matches on playlistId, so one call deletes every track link of that playlist,
            // possibly many rows.
            12 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM playlist_track_cross_ref WHERE playlistId = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Deletes every search_history row whose trackId equals value, not just one entry.
            13 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM search_history WHERE trackId = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Loads a single track by id, or null when no row matches.
            14 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM tracks WHERE id = ?")
                try {
                    statement.bindText(1, value)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val artistIndex = getColumnIndexOrThrow(statement, "artist")
                    val albumIndex = getColumnIndexOrThrow(statement, "album")
                    val coverUrlIndex = getColumnIndexOrThrow(statement, "coverUrl")
                    val durationIndex = getColumnIndexOrThrow(statement, "durationSeconds")
                    val streamUrlIndex = getColumnIndexOrThrow(statement, "streamUrl")
                    val isLikedIndex = getColumnIndexOrThrow(statement, "isLiked")
                    val localFilePathIndex = getColumnIndexOrThrow(statement, "localFilePath")
                    val downloadedAtIndex = getColumnIndexOrThrow(statement, "downloadedAt")
                    val addedAtIndex = getColumnIndexOrThrow(statement, "addedAt")
                    if (statement.step()) {
                        val id = statement.getText(idIndex)
                        val title = statement.getText(titleIndex)
                        val artist = statement.getText(artistIndex)
                        val album = statement.getText(albumIndex)
                        val coverUrl = statement.getText(coverUrlIndex)
                        val durationSeconds = statement.getLong(durationIndex).toInt()
                        // streamUrl, localFilePath and downloadedAt can be NULL, so each is
                        // checked with isNull before reading; the other columns are read directly.
                        val streamUrl = if (statement.isNull(streamUrlIndex)) null else statement.getText(streamUrlIndex)
                        // isLiked is stored as an integer: after toInt, any nonzero value reads as
                        // true, not only 1.
                        val isLiked = statement.getLong(isLikedIndex).toInt() != 0
                        val localFilePath = if (statement.isNull(localFilePathIndex)) null else statement.getText(localFilePathIndex)
                        val downloadedAt = if (statement.isNull(downloadedAtIndex)) null else statement.getLong(downloadedAtIndex)
                        val addedAt = statement.getLong(addedAtIndex)
                        TrackEntity(id, title, artist, album, coverUrl, durationSeconds, streamUrl, isLiked, localFilePath, downloadedAt, addedAt)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Full-text search: value is bound as the MATCH expression against tracks_fts, so it
            // follows FTS query syntax rather than matching literally. Each hit is joined back to
            // tracks through the shared rowid. Rows map to TrackEntity exactly as in kind 14, and
            // no hit gives an empty list.
            15 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("\n        SELECT t.* FROM tracks t\n        JOIN tracks_fts f ON t.rowid = f.rowid\n        WHERE tracks_fts MATCH ?\n    ")
                try {
                    statement.bindText(1, value)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val artistIndex = getColumnIndexOrThrow(statement, "artist")
                    val albumIndex = getColumnIndexOrThrow(statement, "album")
                    val coverUrlIndex = getColumnIndexOrThrow(statement, "coverUrl")
                    val durationIndex = getColumnIndexOrThrow(statement, "durationSeconds")
                    val streamUrlIndex = getColumnIndexOrThrow(statement, "streamUrl")
                    val isLikedIndex = getColumnIndexOrThrow(statement, "isLiked")
                    val localFilePathIndex = getColumnIndexOrThrow(statement, "localFilePath")
                    val downloadedAtIndex = getColumnIndexOrThrow(statement, "downloadedAt")
                    val addedAtIndex = getColumnIndexOrThrow(statement, "addedAt")
                    val list = ArrayList<TrackEntity>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val title = statement.getText(titleIndex)
                        val artist = statement.getText(artistIndex)
                        val album = statement.getText(albumIndex)
                        val coverUrl = statement.getText(coverUrlIndex)
                        val durationSeconds = statement.getLong(durationIndex).toInt()
                        val streamUrl = if (statement.isNull(streamUrlIndex)) null else statement.getText(streamUrlIndex)
                        val isLiked = statement.getLong(isLikedIndex).toInt() != 0
                        val localFilePath = if (statement.isNull(localFilePathIndex)) null else statement.getText(localFilePathIndex)
                        val downloadedAt = if (statement.isNull(downloadedAtIndex)) null else statement.getLong(downloadedAtIndex)
                        val addedAt = statement.getLong(addedAtIndex)
                        list.add(TrackEntity(id, title, artist, album, coverUrl, durationSeconds, streamUrl, isLiked, localFilePath, downloadedAt, addedAt))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            // Kinds 16 to 18 are predicates: true only when the track, playlist or recent search
            // item has an id exactly equal to value.
            16 -> (o as Track).id == value
            17 -> (o as Playlist).id == value
            18 -> {
                val item = o as RecentSearchItem
                item.id == value
            }
            // Builds the album detail route by appending value, so "42" gives "album_detail/42".
            // This kind and the fallback below differ only in the number passed to
            // CastAndNavLambda.
            19 -> {
                val navigator = o as Navigator
                val route = "album_detail/" + value
                navigator.navigate(CastAndNavLambda(22), route)
                Unit
            }
            else -> {
                val navigator = o as Navigator
                val route = "album_detail/" + value
                navigator.navigate(CastAndNavLambda(23), route)
                Unit
            }
        }
    }
}

/** The body of PartyClient.playTrack's payload: the queue item to play. */
internal fun PartyClient.Companion.fillPayload(queueItemId: String, payload: com.google.gson.JsonObject) {
    // Gson's addProperty replaces an existing member of the same name, so a second call leaves
    // only the last id.
    payload.addProperty("queueItemId", queueItemId)
}

/** The body of PartyClient.removeTrack's payload: the queue item to remove. */
internal fun PartyClient.Companion.fillEvent(queueItemId: String, payload: com.google.gson.JsonObject) {
    // Identical body to fillPayload; only the event it fills differs.
    payload.addProperty("queueItemId", queueItemId)
}
