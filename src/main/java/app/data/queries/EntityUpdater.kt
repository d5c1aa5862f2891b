/*
 * Pairs an UPDATE statement with a routine that fills its placeholders, for one of nine tables
 * chosen by the kind given at construction. t returns the SQL text, and j binds values from an
 * entity cast to the type for that same kind, so the two must agree on kind and on column order.
 * Each statement sets every column, including the key, and then repeats the key in its WHERE
 * clause, so the key is bound twice. Since SET writes back the same key that WHERE matches, a
 * row's key never changes through these statements.
 */
package app.data.queries

import l4.*

import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.data.entities.ArtistAffinityEntity
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.data.entities.DeletedEntityEntity
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef
import com.example.spotifyclone.data.entities.SearchHistoryEntity
import com.example.spotifyclone.data.entities.TrackAffinityEntity
import com.example.spotifyclone.data.entities.TrackEntity

// kind selects the table whose UPDATE statement is built and bound.
class EntityUpdater(private val kind: Int) : E.e_2() {
    /**
     * Any kind outside 0 to 7, negatives included, falls through to the tracks statement rather
     * than failing.
     */
    override fun t(): String = when (kind) {
        0 -> "UPDATE `saved_albums` SET `id` = ?,`title` = ?,`artist` = ?,`coverUrl` = ?,`releaseYear` = ?,`savedAt` = ? WHERE `id` = ?"
        1 -> "UPDATE `followed_artists` SET `id` = ?,`name` = ?,`imageUrl` = ?,`monthlyListeners` = ?,`followedAt` = ? WHERE `id` = ?"
        2 -> "UPDATE `deleted_entities` SET `id` = ?,`type` = ?,`deletedAt` = ? WHERE `id` = ?"
        // Ten placeholders: nine SET columns, then trackId again for the WHERE clause.
        3 -> "UPDATE `track_affinity` SET `trackId` = ?,`artistId` = ?,`albumId` = ?,`score` = ?,`playCount` = ?,`skipCount` = ?,`completionCount` = ?,`lastPlayedAt` = ?,`updatedAt` = ? WHERE `trackId` = ?"
        4 -> "UPDATE `artist_affinity` SET `artistId` = ?,`artistName` = ?,`score` = ?,`playCount` = ?,`skipCount` = ?,`lastPlayedAt` = ?,`updatedAt` = ? WHERE `artistId` = ?"
        5 -> "UPDATE `playlists` SET `id` = ?,`title` = ?,`description` = ?,`coverUrl` = ?,`customCoverUrl` = ?,`trackCount` = ?,`isPublic` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        // The key is composite, so both playlistId and trackId appear twice, giving five
        // placeholders.
        6 -> "UPDATE `playlist_track_cross_ref` SET `playlistId` = ?,`trackId` = ?,`position` = ? WHERE `playlistId` = ? AND `trackId` = ?"
        7 -> "UPDATE `search_history` SET `trackId` = ?,`searchedAt` = ? WHERE `trackId` = ?"
        else -> "UPDATE `tracks` SET `id` = ?,`title` = ?,`artist` = ?,`album` = ?,`coverUrl` = ?,`durationSeconds` = ?,`streamUrl` = ?,`isLiked` = ?,`localFilePath` = ?,`downloadedAt` = ?,`addedAt` = ? WHERE `id` = ?"
    }

    /**
     * o must be the entity type for kind, or the unchecked cast throws ClassCastException before
     * anything is bound. The position numbers follow the order of the question marks in the SQL
     * that t returns for the same kind.
     */
    override fun j(statement: l4.c_2, o: Any?) {
        when (kind) {
            0 -> {
                val entity = o as AlbumEntity
                // The id goes to position 1 for SET and again to position 7 for WHERE.
                statement.K(1, entity.id)
                statement.K(2, entity.title)
                statement.K(3, entity.artist)
                statement.K(4, entity.coverUrl)
                statement.K(5, entity.releaseYear)
                // g takes the value first and the position second, the reverse of the K and e
                // calls.
                statement.g(entity.savedAt, 6)
                statement.K(7, entity.id)
            }
            1 -> {
                val entity = o as ArtistEntity
                statement.K(1, entity.id)
                statement.K(2, entity.name)
                statement.K(3, entity.imageUrl)
                statement.K(4, entity.monthlyListeners)
                // followedAt fills position 5, and position 6 is the WHERE id.
                statement.g(entity.followedAt, 5)
                statement.K(6, entity.id)
            }
            2 -> {
                val entity = o as DeletedEntityEntity
                statement.K(1, entity.id)
                statement.K(2, entity.type)
                // Position 4 repeats the id for the WHERE clause.
                statement.g(entity.deletedAt, 3)
                statement.K(4, entity.id)
            }
            3 -> {
                val entity = o as TrackAffinityEntity
                statement.K(1, entity.trackId)
                statement.K(2, entity.artistId)
                statement.K(3, entity.albumId)
                // Only the score columns use e, in this branch and in the artist affinity branch.
                statement.e(4, entity.score)
                statement.g(entity.playCount, 5)
                statement.g(entity.skipCount, 6)
                statement.g(entity.completionCount, 7)
                statement.g(entity.lastPlayedAt, 8)
                statement.g(entity.updatedAt, 9)
                statement.K(10, entity.trackId)
            }
            4 -> {
                val entity = o as ArtistAffinityEntity
                statement.K(1, entity.artistId)
                statement.K(2, entity.artistName)
                statement.e(3, entity.score)
                statement.g(entity.playCount, 4)
                statement.g(entity.skipCount, 5)
                statement.g(entity.lastPlayedAt, 6)
                statement.g(entity.updatedAt, 7)
                // Eight placeholders in all, the last matching WHERE `artistId` = ?.
                statement.K(8, entity.artistId)
            }
            5 -> {
                val entity = o as PlaylistEntity
                statement.K(1, entity.id)
                statement.K(2, entity.title)
                statement.K(3, entity.description)
                statement.K(4, entity.coverUrl)
                // Reading the property once into a local lets the null check and the bind see the
                // same value and keeps the smart cast valid.
                val customCoverUrl = entity.customCoverUrl
                if (customCoverUrl == null) {
                    // A null custom cover still gets a binding at position 5, through d instead of
                    // K.
                    statement.d(5)
                } else {
                    statement.K(5, customCoverUrl)
                }
                statement.g(entity.trackCount, 6)
                // The Boolean is stored as 1 or 0; a public playlist writes 1L to position 7.
                statement.g(if (entity.isPublic) 1L else 0L, 7)
                statement.g(entity.createdAt, 8)
                statement.g(entity.updatedAt, 9)
                statement.K(10, entity.id)
            }
            6 -> {
                val entity = o as PlaylistTrackCrossRef
                statement.K(1, entity.playlistId)
                statement.K(2, entity.trackId)
                statement.g(entity.position, 3)
                // Positions 4 and 5 match WHERE `playlistId` = ? AND `trackId` = ? in that order.
                statement.K(4, entity.playlistId)
                statement.K(5, entity.trackId)
            }
            7 -> {
                val entity = o as SearchHistoryEntity
                statement.K(1, entity.trackId)
                // Position 3 repeats trackId for the WHERE clause.
                statement.g(entity.searchedAt, 2)
                statement.K(3, entity.trackId)
            }
            else -> {
                // This branch pairs with the tracks statement, which has twelve placeholders.
                // streamUrl, localFilePath and downloadedAt each take d at their position when
                // null.
                val entity = o as TrackEntity
                statement.K(1, entity.id)
                statement.K(2, entity.title)
                statement.K(3, entity.artist)
                statement.K(4, entity.album)
                statement.K(5, entity.coverUrl)
                statement.g(entity.durationSeconds, 6)
                val streamUrl = entity.streamUrl
                if (streamUrl == null) {
                    statement.d(7)
                } else {
                    statement.K(7, streamUrl)
                }
                // isLiked true writes 1L to position 8, false writes 0L.
                statement.g(if (entity.isLiked) 1L else 0L, 8)
                val localFilePath = entity.localFilePath
                if (localFilePath == null) {
                    statement.d(9)
                } else {
                    statement.K(9, localFilePath)
                }
                val downloadedAt = entity.downloadedAt
                // A null downloadedAt goes through d(10), so position 10 is never left without a
                // binding.
                if (downloadedAt == null) {
                    statement.d(10)
                } else {
                    statement.g(downloadedAt, 10)
                }
                statement.g(entity.addedAt, 11)
                // Position 12 is the id in the WHERE clause.
                statement.K(12, entity.id)
            }
        }
    }
}
