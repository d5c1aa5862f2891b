/*
 * Marks a track as liked, inserting a new liked row when no row with its id exists.
 */
package app.library

import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track

internal class UpsertTrackCoroutine(
    private val repository: LibrarySyncRepository,
    private val track: Track,
) {
    suspend operator fun invoke() {
        val existing = repository.trackLinkDao.getTrackById(track.id)
        // An existing row only gets its liked flag set. Its stored metadata is not refreshed from
        // track.
        if (existing != null) {
            repository.trackLinkDao.setLiked(trackId = track.id, liked = true)
        } else {
            repository.trackLinkDao.insertTrack(TrackEntity.fromDomainTrack(track, true))
        }
    }
}
