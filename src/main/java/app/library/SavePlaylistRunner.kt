package app.library

import androidx.room.withTransaction
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Playlist

/**
 * A class to save a playlist and its tracks to the database.
 * @param repository The repository to perform the save action.
 * @param playlist The playlist to save.
 */
class SavePlaylistRunner(
    private val repository: AppRepository,
    private val playlist: Playlist
) {
    /**
     * Executes the save operation.
     */
    suspend fun run() {
        // One transaction covers every track write and the playlist update, so a failure partway
        // commits none of them.
        repository.getDatabase().withTransaction {
            // One timestamp is shared by every track first inserted in this save.
            val now = System.currentTimeMillis()
            playlist.tracks.forEach { track ->
                // Insert unknown tracks; refresh the metadata of known ones, keeping their stream URL if the new one is missing
                val existing = repository.getTrackLinkDao().getTrackById(track.id)
                if (existing == null) {
                    repository.getTrackLinkDao().insertTrack(
                        TrackEntity.fromDomainTrack(track, isLiked = false, addedAt = now)
                    )
                } else {
                    // copy keeps the fields not listed here, such as isLiked and createdAt, from
                    // the stored row.
                    repository.getTrackLinkDao().insertTrack(
                        existing.copy(
                            title = track.title,
                            artist = track.artist,
                            album = track.album,
                            coverUrl = track.coverUrl,
                            durationSeconds = track.durationSeconds,
                            streamUrl = track.streamUrl ?: existing.streamUrl
                        )
                    )
                }
            }

            val trackEntities = playlist.tracks.map { track ->
                TrackEntity.fromDomainTrack(track, isLiked = false, addedAt = now)
            }
            // Track rows are written before the playlist row and its track list.
            repository.playlistDao().run {
                insertPlaylist(PlaylistEntity.fromDomainPlaylist(playlist))
                replaceTracksInPlaylist(playlist.id, trackEntities)
            }
        }
    }
}
