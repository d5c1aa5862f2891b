/*
 * Saves a playlist's tracks in one transaction. Only track rows not already stored are inserted,
 * and the playlist's track list is then replaced. The playlist row is rewritten with trackCount
 * equal to the list size and a fresh updatedAt.
 */
package app.library

import androidx.room.withTransaction
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track

suspend fun savePlaylistTracksAction(repository: AppRepository, tracks: List<Track>, playlistId: String) {
    repository.getDatabase().withTransaction {
        val trackEntities = tracks.map { TrackEntity.fromDomainTrack(it, false) }
        // Tracks that are already stored keep their existing rows, so their metadata is not
        // overwritten here.
        trackEntities.forEach { trackEntity ->
            if (repository.getTrackLinkDao().getTrackById(trackEntity.id) == null) {
                repository.getTrackLinkDao().insertTrack(trackEntity)
            }
        }
        repository.playlistDao().replaceTracksInPlaylist(playlistId, trackEntities)
        val existing = repository.playlistDao().getAllPlaylistsWithTracks(playlistId)
        // If the playlist is not found, no playlist row is written.
        if (existing != null) {
            repository.playlistDao().insertPlaylist(
                existing.playlist.copy(
                    trackCount = tracks.size,
                    updatedAt = System.currentTimeMillis(),
                )
            )
        }
    }
}
