/*
 * Upserts a track row, then appends the track to one playlist and rewrites that playlist's track
 * list and header. The order matters because the playlist rewrite builds on the already stored
 * track.
 */
package app.library

import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track

internal class AddTrackToPlaylistCoroutine(
    private val repository: LibrarySyncRepository,
    private val track: Track,
    private val playlistId: String,
) {
    suspend operator fun invoke() {
        // An existing row is copied so any field not listed below keeps its stored value. A null
        // incoming streamUrl keeps the stored one.
        val existing = repository.trackLinkDao.getTrackById(track.id)
        if (existing == null) {
            repository.trackLinkDao.insertTrack(TrackEntity.fromDomainTrack(track, false))
        } else {
            repository.trackLinkDao.insertTrack(
                existing.copy(
                    title = track.title,
                    artist = track.artist,
                    album = track.album,
                    coverUrl = track.coverUrl,
                    durationSeconds = track.durationSeconds,
                    streamUrl = track.streamUrl ?: existing.streamUrl,
                ),
            )
        }

        // If no playlist with this id exists, the method returns, but the track row written above
        // stays.
        val playlistWithTracks = repository.playlistTrackDao.getAllPlaylistsWithTracks(playlistId) ?: return
        val longIds = playlistWithTracks.toDomainPlaylist().tracks.toMutableList()
        // A track already in the playlist ends the call with no playlist write, so duplicates are
        // never added.
        if (longIds.any { it.id == track.id }) return

        longIds += track
        val crossRefs = longIds.map { TrackEntity.fromDomainTrack(it, false) }
        // The whole list is replaced, not appended to. With 3 tracks stored, 4 entities are
        // written and trackCount becomes 4.
        repository.playlistTrackDao.replaceTracksInPlaylist(playlistId, crossRefs)
        repository.playlistTrackDao.insertPlaylist(
            playlistWithTracks.playlist.copy(
                trackCount = longIds.size,
                updatedAt = System.currentTimeMillis(),
            ),
        )
    }
}
