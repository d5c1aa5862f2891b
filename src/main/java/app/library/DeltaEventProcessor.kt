/*
 * Applies a batch of library change events, in list order, to the local mirror reached through
 * libraryDatabase's DAOs. process() branches on each event's action string and reads typed values
 * out of the untyped payload map. Nested objects are turned into domain models by serializing them
 * back to JSON with the repository's Gson and parsing that; ids are read directly. Removing a
 * playlist link, deleting a playlist or unliking a track writes a tombstone to deletedEntityDao.
 * Liking a track, creating a playlist or adding a playlist link clears the matching tombstone. A
 * missing id or an object Gson cannot parse makes that one event do nothing instead of stopping
 * the batch.
 */
package app.library

import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.data.entities.DeletedEntityEntity
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeltaEventDto
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the application of a list of [DeltaEventDto]s onto the local SQLite caching mirror.
 * 
 * Iterates over local delta operations: UNSAVE_ALBUM, SAVE_ALBUM, REORDER_PLAYLIST_TRACKS,
 * PLAYLIST_ADD_TRACK, PLAYLIST_REMOVE_TRACK, DELETE_PLAYLIST, UNLIKE_TRACK, UNFOLLOW_ARTIST,
 * LIKE_TRACK, UPDATE_PLAYLIST_METADATA, CREATE_PLAYLIST, and FOLLOW_ARTIST.
 * 
 * Updates SQLite local mirror tables and writes or clears the corresponding deleted record tombstones.
 */
class DeltaEventProcessor(
    private val deltaEvents: List<DeltaEventDto>,
    private val coroutineScope: CoroutineScope,
    private val libraryDatabase: AppRepository
) {
    /**
     * Each event finishes before the next starts, so a later event sees rows written by an earlier
     * one in the same list, e.g. CREATE_PLAYLIST followed by PLAYLIST_ADD_TRACK. Action strings
     * that match no branch are ignored. Only the Gson conversions are wrapped in runCatching, so
     * an exception from a DAO call leaves this method.
     */
    suspend fun process() {
        for (dto in deltaEvents) {
            when (dto.action) {
                "UNSAVE_ALBUM" -> {
                    // The as? cast turns both a missing key and a non-string value into null, and
                    // the blank check below then skips the event.
                    val albumId = dto.payload["album_id"] as? String
                    if (!albumId.isNullOrBlank()) {
                        libraryDatabase.albumDao.deleteAlbum(albumId)
                    }
                }
                "SAVE_ALBUM" -> {
                    // continue goes straight to the next event when the payload has no album
                    // entry.
                    val albumMap = dto.payload["album"] ?: continue
                    // Any Gson failure, in either direction, becomes null, and the event then
                    // writes nothing.
                    val album = runCatching {
                        val albumJson = libraryDatabase.gson.toJson(albumMap)
                        libraryDatabase.gson.fromJson(albumJson, Album::class.java)
                    }.getOrNull()
                    if (album != null) {
                        libraryDatabase.albumDao.insertAlbum(AlbumEntity.fromDomainAlbum(album))
                    }
                }
                "REORDER_PLAYLIST_TRACKS" -> {
                    val playlistId = dto.payload["playlist_id"] as? String
                    // Entries that are not strings are dropped, so ["a", 3, "b"] becomes ["a",
                    // "b"].
                    val trackIds = (dto.payload["track_ids"] as? List<*>)?.mapNotNull { it as? String }
                    if (!playlistId.isNullOrBlank() && !trackIds.isNullOrEmpty()) {
                        // Null when the playlist is not stored locally, and then the reorder does
                        // nothing.
                        val playlistTracks = libraryDatabase.playlistDao.loadPlaylistTracks(playlistId)
                        if (playlistTracks != null) {
                            // Reorder the already stored tracks by the received id order
                            val tracksById = playlistTracks.tracks.associateBy { it.id }
                            // The new order uses only tracks already stored in the playlist. Ids
                            // with no stored track are dropped, and stored tracks the event does
                            // not list are left out. For example, stored [a, b, c] with ids [c, x,
                            // a] gives [c, a].
                            val orderedTracks = trackIds.mapNotNull { tracksById[it] }
                            // Keeps the playlist's tracks untouched when none of the received ids
                            // matches a stored track.
                            if (orderedTracks.isNotEmpty()) {
                                libraryDatabase.playlistDao.replaceTracksInPlaylist(playlistId, orderedTracks)
                            }
                        }
                    }
                }
                "PLAYLIST_ADD_TRACK" -> {
                    val playlistId = dto.payload["playlist_id"] as? String
                    val trackMap = dto.payload["track"]
                    if (!playlistId.isNullOrBlank() && trackMap != null) {
                        // Same JSON round trip as SAVE_ALBUM; a track that fails to convert skips
                        // the whole event, including the link and the tombstone.
                        val track = runCatching {
                            val trackJson = libraryDatabase.gson.toJson(trackMap)
                            libraryDatabase.gson.fromJson(trackJson, Track::class.java)
                        }.getOrNull()
                        if (track != null) {
                            // A known track keeps its other local fields, such as its liked state,
                            // and takes the event's metadata. A null streamUrl in the event keeps
                            // the stored one.
                            val existingTrack = libraryDatabase.trackDao.getTrackById(track.id)
                            if (existingTrack == null) {
                                libraryDatabase.trackDao.insertTrack(TrackEntity.fromDomainTrack(track, isLiked = false))
                            } else {
                                libraryDatabase.trackDao.insertTrack(
                                    existingTrack.copy(
                                        title = track.title,
                                        artist = track.artist,
                                        album = track.album,
                                        coverUrl = track.coverUrl,
                                        durationSeconds = track.durationSeconds,
                                        streamUrl = track.streamUrl ?: existingTrack.streamUrl
                                    )
                                )
                            }
                            
                            val playlistTracks = libraryDatabase.playlistDao.loadPlaylistTracks(playlistId)
                            // True only when the playlist is stored and already links this track,
                            // so a repeated add event does not create a second link.
                            val isAlreadyInPlaylist = playlistTracks?.crossRefs?.any { it.trackId == track.id } == true
                            if (!isAlreadyInPlaylist) {
                                // The new link's position equals the current link count. For
                                // example, 3 existing links give position 3, and a playlist that
                                // is not stored gives 0.
                                val currentSize = playlistTracks?.crossRefs?.size ?: 0
                                val crossRef = PlaylistTrackCrossRef(
                                    playlistId = playlistId,
                                    trackId = track.id,
                                    position = currentSize
                                )
                                // The link is inserted even when no playlist row exists locally.
                                libraryDatabase.playlistDao.crossRefInserter(listOf(crossRef))
                                // trackCount and updatedAt can only be refreshed on an existing
                                // row. trackCount becomes the count before the add plus one, and
                                // updatedAt uses the local clock rather than the event time.
                                if (playlistTracks != null) {
                                    libraryDatabase.playlistDao.insertPlaylist(
                                        playlistTracks.playlist.copy(
                                            trackCount = currentSize + 1,
                                            updatedAt = System.currentTimeMillis()
                                        )
                                    )
                                }
                            }
                            // Runs even when the link already existed, so this membership is no
                            // longer recorded as removed.
                            libraryDatabase.deletedEntityDao.removeDeleted("$playlistId:${track.id}")
                        }
                    }
                }
                "PLAYLIST_REMOVE_TRACK" -> {
                    val playlistId = dto.payload["playlist_id"] as? String
                    val trackId = dto.payload["track_id"] as? String
                    if (!playlistId.isNullOrBlank() && !trackId.isNullOrBlank()) {
                        // The link is removed before the reload, so the reload counts only the
                        // links that remain.
                        libraryDatabase.playlistDao.removeTrackFromPlaylist(playlistId, trackId)
                        val playlistTracks = libraryDatabase.playlistDao.loadPlaylistTracks(playlistId)
                        if (playlistTracks != null) {
                            // trackCount is recomputed from the links left after the removal
                            // rather than decremented.
                            libraryDatabase.playlistDao.insertPlaylist(
                                playlistTracks.playlist.copy(
                                    trackCount = playlistTracks.crossRefs.size,
                                    updatedAt = System.currentTimeMillis()
                                )
                            )
                        }
                        // The tombstone is written whether or not the link or the playlist existed
                        // locally. Its id uses the same "playlistId:trackId" form that
                        // PLAYLIST_ADD_TRACK clears. deletedAt comes from the event: 12.5 seconds
                        // becomes 12500 ms, and a missing or non-positive time uses the current
                        // time.
                        libraryDatabase.deletedEntityDao.insertDeleted(
                            DeletedEntityEntity(
                                id = "$playlistId:$trackId",
                                type = "playlist_track",
                                deletedAt = timestampOf(dto.timestamp)
                            )
                        )
                    }
                }
                "DELETE_PLAYLIST" -> {
                    val playlistId = dto.payload["playlist_id"] as? String
                    if (!playlistId.isNullOrBlank()) {
                        // The tombstone is keyed by the bare playlist id, the same key
                        // CREATE_PLAYLIST clears.
                        libraryDatabase.playlistDao.deletePlaylistById(playlistId)
                        libraryDatabase.deletedEntityDao.insertDeleted(
                            DeletedEntityEntity(
                                id = playlistId,
                                type = "playlist",
                                deletedAt = timestampOf(dto.timestamp)
                            )
                        )
                    }
                }
                "UNLIKE_TRACK" -> {
                    val trackId = dto.payload["track_id"] as? String
                    if (!trackId.isNullOrBlank()) {
                        // Only the liked flag is cleared and the track row stays. The tombstone is
                        // keyed by the bare track id, which LIKE_TRACK clears.
                        libraryDatabase.trackDao.setLiked(trackId, false)
                        libraryDatabase.deletedEntityDao.insertDeleted(
                            DeletedEntityEntity(
                                id = trackId,
                                type = "track",
                                deletedAt = timestampOf(dto.timestamp)
                            )
                        )
                    }
                }
                "UNFOLLOW_ARTIST" -> {
                    val artistId = dto.payload["artist_id"] as? String
                    if (!artistId.isNullOrBlank()) {
                        // Unlike UNLIKE_TRACK, this branch writes no deleted record.
                        libraryDatabase.artistDao.unfollowArtist(artistId)
                    }
                }
                "LIKE_TRACK" -> {
                    // continue skips the event when the payload has no track entry.
                    val trackMap = dto.payload["track"] ?: continue
                    val track = runCatching {
                        val trackJson = libraryDatabase.gson.toJson(trackMap)
                        libraryDatabase.gson.fromJson(trackJson, Track::class.java)
                    }.getOrNull()
                    if (track != null) {
                        val existingTrack = libraryDatabase.trackDao.getTrackById(track.id)
                        // A new track is created already liked. A known track keeps its other
                        // local fields, takes the event's metadata, and keeps its stored streamUrl
                        // when the event's is null.
                        val likedTrack = if (existingTrack == null) {
                            TrackEntity.fromDomainTrack(track, isLiked = true)
                        } else {
                            existingTrack.copy(
                                title = track.title,
                                artist = track.artist,
                                album = track.album,
                                coverUrl = track.coverUrl,
                                durationSeconds = track.durationSeconds,
                                streamUrl = track.streamUrl ?: existingTrack.streamUrl,
                                isLiked = true
                            )
                        }
                        libraryDatabase.trackDao.insertTrack(likedTrack)
                        // Clears a tombstone left by an earlier UNLIKE_TRACK for the same id.
                        libraryDatabase.deletedEntityDao.removeDeleted(track.id)
                    }
                }
                "UPDATE_PLAYLIST_METADATA" -> {
                    val playlistId = dto.payload["playlist_id"] as? String
                    // For name, description and isPublic, a missing key or a value of the wrong
                    // type gives null, which below means keep the current value.
                    val name = dto.payload["name"] as? String
                    val description = dto.payload["description"] as? String
                    val isPublic = dto.payload["is_public"] as? Boolean
                    // The cover is checked by key presence so that an event can clear it. If the
                    // key is present with a blank or non-string value, the cover becomes null. If
                    // the key is absent, the cover stays as it is.
                    val hasCoverKey = dto.payload.containsKey("custom_cover_url")
                    val customCoverUrl = (dto.payload["custom_cover_url"] as? String)?.takeIf { it.isNotBlank() }
                    
                    if (!playlistId.isNullOrBlank()) {
                        val currentPlaylistWithTracks = libraryDatabase.playlistDao.loadPlaylistTracks(playlistId)
                        // Metadata updates for playlists that are not stored locally are dropped.
                        if (currentPlaylistWithTracks != null) {
                            val p = currentPlaylistWithTracks.playlist
                            // updatedAt uses the local clock, not the event timestamp.
                            val updatedPlaylist = p.copy(
                                title = name ?: p.title,
                                description = description ?: p.description,
                                isPublic = isPublic ?: p.isPublic,
                                customCoverUrl = if (hasCoverKey) customCoverUrl else p.customCoverUrl,
                                updatedAt = System.currentTimeMillis()
                            )
                            libraryDatabase.playlistDao.insertPlaylist(updatedPlaylist)
                        }
                    }
                }
                "CREATE_PLAYLIST" -> {
                    // continue skips the event when the payload has no playlist entry.
                    val playlistMap = dto.payload["playlist"] ?: continue
                    val playlist = runCatching {
                        val playlistJson = libraryDatabase.gson.toJson(playlistMap)
                        libraryDatabase.gson.fromJson(playlistJson, Playlist::class.java)
                    }.getOrNull()
                    if (playlist != null) {
                        // The playlist row is written before its tracks and links.
                        libraryDatabase.playlistDao.insertPlaylist(PlaylistEntity.fromDomainPlaylist(playlist))
                        if (playlist.tracks.isNotEmpty()) {
                            // Each track is upserted the same way as in PLAYLIST_ADD_TRACK: new
                            // tracks are not liked, and known tracks keep their local fields.
                            for (track in playlist.tracks) {
                                val existingTrack = libraryDatabase.trackDao.getTrackById(track.id)
                                if (existingTrack == null) {
                                    libraryDatabase.trackDao.insertTrack(TrackEntity.fromDomainTrack(track, isLiked = false))
                                } else {
                                    libraryDatabase.trackDao.insertTrack(
                                        existingTrack.copy(
                                            title = track.title,
                                            artist = track.artist,
                                            album = track.album,
                                            coverUrl = track.coverUrl,
                                            durationSeconds = track.durationSeconds,
                                            streamUrl = track.streamUrl ?: existingTrack.streamUrl
                                        )
                                    )
                                }
                            }
                            // The list given to replaceTracksInPlaylist is built fresh from the
                            // domain tracks with isLiked = false, in the order the playlist lists
                            // them.
                            val trackEntities = playlist.tracks.map { TrackEntity.fromDomainTrack(it, isLiked = false) }
                            libraryDatabase.playlistDao.replaceTracksInPlaylist(playlist.id, trackEntities)
                        }
                        // Clears a tombstone left by an earlier DELETE_PLAYLIST for the same id,
                        // even when the playlist has no tracks.
                        libraryDatabase.deletedEntityDao.removeDeleted(playlist.id)
                    }
                }
                "FOLLOW_ARTIST" -> {
                    // continue skips the event when the payload has no artist entry.
                    val artistMap = dto.payload["artist"] ?: continue
                    // Same JSON round trip as the other branches; an artist that fails to convert
                    // is not followed.
                    val artist = runCatching {
                        val artistJson = libraryDatabase.gson.toJson(artistMap)
                        libraryDatabase.gson.fromJson(artistJson, Artist::class.java)
                    }.getOrNull()
                    if (artist != null) {
                        libraryDatabase.artistDao.followArtist(ArtistEntity.fromDomainArtist(artist))
                    }
                }
            }
        }
    }

    // An event's time (seconds, as the server sends it) in milliseconds; now when it has none.
    private fun timestampOf(seconds: Double?): Long =
        if (seconds == null || seconds <= 0.0) System.currentTimeMillis() else (seconds * 1000).toLong()
}
