/*
 * Supplies one INSERT statement and its parameter filling for thirteen tables, with the
 * constructor's `value` choosing the table in both methods. m() returns the SQL text. g() casts
 * the incoming entity to that table's class and hands each field to statement in placeholder
 * order, so a row only lines up when both methods are used on the same instance. Every branch
 * fills exactly one parameter per ?, using 1-based indices, so adding a column means changing the
 * SQL and the matching branch of g() together.
 */
package app.library

import E4.f_2
import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.data.entities.ArtistAffinityEntity
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.data.entities.DraleNexEntity
import com.example.spotifyclone.data.entities.DeletedEntityEntity
import com.example.spotifyclone.data.entities.ListeningEventEntity
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef
import com.example.spotifyclone.data.entities.RecentlyPlayedEntity
import com.example.spotifyclone.data.entities.SearchHistoryEntity
import com.example.spotifyclone.data.entities.TrackAffinityEntity
import com.example.spotifyclone.data.entities.TrackEntity
import l4.c_2
import l4.*

// Insert statement and column bindings for each entity table, selected by `value`
internal class EntityInsertAdapter(private val `value`: Int) : f_2() {
    // Values 0 to 11 each select one table, and any other value, negative ones included, falls to
    // `tracks`, which is the same fallback g() uses. OR REPLACE in cases 0, 3 and 5 replaces an
    // existing row whose primary or unique key clashes. The plain INSERTs and case 6's OR ABORT
    // make SQLite stop the statement on such a clash.
    public override fun m(): String = when (`value`) {
        0 -> "INSERT OR REPLACE INTO `library_entries` (`category`,`itemId`,`position`,`payload`,`updatedAt`) VALUES (?,?,?,?,?)"
        1 -> "INSERT INTO `saved_albums` (`id`,`title`,`artist`,`coverUrl`,`releaseYear`,`savedAt`) VALUES (?,?,?,?,?,?)"
        2 -> "INSERT INTO `followed_artists` (`id`,`name`,`imageUrl`,`monthlyListeners`,`followedAt`) VALUES (?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `daily_mixes` (`id`,`title`,`description`,`coverUrl`,`tracksJson`,`generatedAt`) VALUES (?,?,?,?,?,?)"
        4 -> "INSERT INTO `deleted_entities` (`id`,`type`,`deletedAt`) VALUES (?,?,?)"
        // nullif(?, 0) turns an id of 0 into NULL and keeps every other id, here and in case 6:
        // binding 0 sends NULL for `id`, and binding 42 sends 42.
        5 -> "INSERT OR REPLACE INTO `recently_played` (`id`,`trackId`,`playedAt`) VALUES (nullif(?, 0),?,?)"
        6 -> "INSERT OR ABORT INTO `listening_events` (`id`,`trackId`,`artistId`,`albumId`,`eventType`,`timestamp`,`playbackPositionMs`,`trackDurationMs`,`context`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        7 -> "INSERT INTO `track_affinity` (`trackId`,`artistId`,`albumId`,`score`,`playCount`,`skipCount`,`completionCount`,`lastPlayedAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT INTO `artist_affinity` (`artistId`,`artistName`,`score`,`playCount`,`skipCount`,`lastPlayedAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"
        9 -> "INSERT INTO `playlists` (`id`,`title`,`description`,`coverUrl`,`customCoverUrl`,`trackCount`,`isPublic`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)"
        10 -> "INSERT INTO `playlist_track_cross_ref` (`playlistId`,`trackId`,`position`) VALUES (?,?,?)"
        11 -> "INSERT INTO `search_history` (`trackId`,`searchedAt`) VALUES (?,?)"
        else -> "INSERT INTO `tracks` (`id`,`title`,`artist`,`album`,`coverUrl`,`durationSeconds`,`streamUrl`,`isLiked`,`localFilePath`,`downloadedAt`,`addedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }

    // Each branch casts entity to the class its `value` stands for in m(). An entity of another
    // class, or null, makes the cast throw before anything is passed to statement.
    public override fun g(statement: c_2, entity: Any?) {
        when (`value`) {
            0 -> {
                val temp = entity as LibraryEntry
                statement.K(1, temp.category)
                statement.K(2, temp.itemId)
                // g takes the value first and the index second, the reverse of K, d and e, so the
                // trailing literal is the placeholder number.
                statement.g(temp.position, 3)
                statement.K(4, temp.payload)
                statement.g(temp.updatedAt, 5)
            }
            1 -> {
                val temp = entity as AlbumEntity
                statement.K(1, temp.id)
                statement.K(2, temp.title)
                statement.K(3, temp.artist)
                statement.K(4, temp.coverUrl)
                statement.K(5, temp.releaseYear)
                statement.g(temp.savedAt, 6)
            }
            2 -> {
                val temp = entity as ArtistEntity
                statement.K(1, temp.id)
                statement.K(2, temp.name)
                statement.K(3, temp.imageUrl)
                statement.K(4, temp.monthlyListeners)
                statement.g(temp.followedAt, 5)
            }
            3 -> {
                val temp = entity as DraleNexEntity
                statement.K(1, temp.id)
                statement.K(2, temp.title)
                statement.K(3, temp.description)
                statement.K(4, temp.coverUrl)
                statement.K(5, temp.tracksJson)
                statement.g(temp.generatedAt, 6)
            }
            4 -> {
                val temp = entity as DeletedEntityEntity
                statement.K(1, temp.id)
                statement.K(2, temp.type)
                statement.g(temp.deletedAt, 3)
            }
            5 -> {
                val temp = entity as RecentlyPlayedEntity
                // A zero id passed here is the value that nullif in the SQL turns into NULL.
                statement.g(temp.id, 1)
                statement.K(2, temp.trackId)
                statement.g(temp.playedAt, 3)
            }
            6 -> {
                val temp = entity as ListeningEventEntity
                statement.g(temp.id, 1)
                statement.K(2, temp.trackId)
                statement.K(3, temp.artistId)
                statement.K(4, temp.albumId)
                statement.K(5, temp.eventType)
                statement.g(temp.timestamp, 6)
                statement.g(temp.playbackPositionMs, 7)
                statement.g(temp.trackDurationMs, 8)
                statement.K(9, temp.context)
            }
            7 -> {
                val temp = entity as TrackAffinityEntity
                statement.K(1, temp.trackId)
                statement.K(2, temp.artistId)
                statement.K(3, temp.albumId)
                // score is passed through e rather than g, and the affinity cases 7 and 8 are the
                // only ones that use e.
                statement.e(4, temp.score)
                statement.g(temp.playCount, 5)
                statement.g(temp.skipCount, 6)
                statement.g(temp.completionCount, 7)
                statement.g(temp.lastPlayedAt, 8)
                statement.g(temp.updatedAt, 9)
            }
            8 -> {
                val temp = entity as ArtistAffinityEntity
                statement.K(1, temp.artistId)
                statement.K(2, temp.artistName)
                statement.e(3, temp.score)
                statement.g(temp.playCount, 4)
                statement.g(temp.skipCount, 5)
                statement.g(temp.lastPlayedAt, 6)
                statement.g(temp.updatedAt, 7)
            }
            9 -> {
                val temp = entity as PlaylistEntity
                statement.K(1, temp.id)
                statement.K(2, temp.title)
                statement.K(3, temp.description)
                statement.K(4, temp.coverUrl)
                // The field is read once into a local so Kotlin can smart-cast it after the null
                // check. A null cover calls d(5) instead of K, and any other value goes to K.
                val _tmpCustomCoverUrl = temp.customCoverUrl
                if (_tmpCustomCoverUrl == null) {
                    statement.d(5)
                } else {
                    statement.K(5, _tmpCustomCoverUrl)
                }
                statement.g(temp.trackCount, 6)
                // The Boolean is passed as a Long: true becomes 1L and false becomes 0L, the same
                // as isLiked below.
                statement.g(if (temp.isPublic) 1L else 0L, 7)
                statement.g(temp.createdAt, 8)
                statement.g(temp.updatedAt, 9)
            }
            10 -> {
                val temp = entity as PlaylistTrackCrossRef
                statement.K(1, temp.playlistId)
                statement.K(2, temp.trackId)
                statement.g(temp.position, 3)
            }
            11 -> {
                val temp = entity as SearchHistoryEntity
                statement.K(1, temp.trackId)
                statement.g(temp.searchedAt, 2)
            }
            else -> {
                // This branch is reached for every `value` outside 0 to 11, matching the `tracks`
                // SQL that m() returns for those values.
                val temp = entity as TrackEntity
                statement.K(1, temp.id)
                statement.K(2, temp.title)
                statement.K(3, temp.artist)
                statement.K(4, temp.album)
                statement.K(5, temp.coverUrl)
                // durationSeconds is widened with toLong before reaching g, so 215 goes in as
                // 215L.
                statement.g(temp.durationSeconds.toLong(), 6)
                val _tmpStreamUrl = temp.streamUrl
                if (_tmpStreamUrl == null) {
                    statement.d(7)
                } else {
                    statement.K(7, _tmpStreamUrl)
                }
                statement.g(if (temp.isLiked) 1L else 0L, 8)
                // streamUrl, localFilePath and downloadedAt are the nullable columns here. Each
                // one that is null calls d with its index, so a null downloadedAt calls d(10).
                val _tmpLocalFilePath = temp.localFilePath
                if (_tmpLocalFilePath == null) {
                    statement.d(9)
                } else {
                    statement.K(9, _tmpLocalFilePath)
                }
                val _tmpDownloadedAt = temp.downloadedAt
                if (_tmpDownloadedAt == null) {
                    statement.d(10)
                } else {
                    statement.g(_tmpDownloadedAt, 10)
                }
                statement.g(temp.addedAt, 11)
            }
        }
    }
}
