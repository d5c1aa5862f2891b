/*
 * Merges incoming tracks into a stored playlist: tracks whose ids it already holds are dropped,
 * each remaining one is upserted into the track table, and the playlist's track list and row are
 * rewritten. It opens no transaction itself.
 */
package app.library

import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track

class PlaylistTracksSyncer(private val repository: LibrarySyncRepository, private val playlistId: String, private val tracks: ArrayList<Track>) {
    // Appends the tracks that are not yet in the playlist and refreshes the playlist row.
    suspend fun run() {
        val playlistDao = repository.playlistDao
        // An unknown playlist ends the method with no writes.
        val playlistWithTracks = playlistDao.getPlaylistWithTracks(this.playlistId) ?: return
        val currentTracks: MutableList<Track> = playlistWithTracks.toDomainPlaylist().tracks.toMutableList()
        val existingIds = currentTracks.map { it.id }.toSet()
        val newTracks: ArrayList<Track> = ArrayList()
        // Only ids are compared, so a track already in the playlist is neither re-added nor
        // updated; duplicate ids within tracks are both kept.
        for (track in this.tracks) {
            if (!existingIds.contains(track.id)) {
                newTracks.add(track)
            }
        }
        if (newTracks.isEmpty()) {
            return
        }
        val trackDao = repository.trackDao
        val it = newTracks.iterator()
        while (it.hasNext()) {
            val track = it.next()
            // A stored track gets the incoming metadata, while copy keeps its other fields.
            val existing = trackDao.getTrackById(track.id)
            if (existing == null) {
                trackDao.addTrack(TrackEntity.fromDomainTrack(track, false))
            } else {
                // Keeps the stored stream URL when the incoming track has none
                val streamUrl = track.streamUrl ?: existing.streamUrl
                trackDao.addTrack(
                    existing.copy(
                        title = track.title,
                        artist = track.artist,
                        album = track.album,
                        coverUrl = track.coverUrl,
                        durationSeconds = track.durationSeconds,
                        streamUrl = streamUrl
                    )
                )
            }
        }
        // New tracks go after the existing ones; with 3 stored and 2 new, the playlist is
        // rewritten with 5 tracks and trackCount 5.
        currentTracks.addAll(newTracks)
        playlistDao.replaceTracksInPlaylist(this.playlistId, currentTracks.map { TrackEntity.fromDomainTrack(it, false) })
        playlistDao.addPlaylist(
            playlistWithTracks.playlist.copy(
                trackCount = currentTracks.size,
                updatedAt = System.currentTimeMillis()
            )
        )
    }
}
