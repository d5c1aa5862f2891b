/*
 * Writes the playlist row, upserts each track into the track table, then replaces the playlist's
 * track list. CreatePlaylistJob calls it inside a transaction, so all these writes commit or fail
 * together.
 */
package app.library

import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track

suspend fun PlaylistTrackSaveJob(
    repository: AppRepository,
    entity: PlaylistEntity,
    tracks: List<Track>,
    playlistId: String
) {
    repository.playlistDao.insertPlaylist(entity)
    // With no tracks, only the playlist row is written, and the playlist's existing track links
    // stay as they are.
    if (tracks.isEmpty()) return
    for (track in tracks) {
        val dao = repository.getTrackLinkDao()
        // The stored row is read first so the update can keep fields that the new track does not
        // set.
        val existing = dao.getTrackById(track.id)
        if (existing == null) {
            dao.insertTrack(
                TrackEntity.fromDomainTrack(track, false)
            )
        } else {
            // Refresh the stored metadata but keep the known stream URL when the new one is missing
            dao.insertTrack(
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
    // Runs once after the loop, with entities rebuilt from the domain tracks in list order.
    repository.playlistDao.replaceTracksInPlaylist(
        playlistId = playlistId,
        tracks = tracks.map { t ->
            TrackEntity.fromDomainTrack(t, false)
        }
    )
}
