/*
 * Records one play of a track in a single Room transaction. It stores the track, or refreshes an
 * already stored row with the new metadata. It then appends a recently-played entry stamped with
 * the current time and calls trimHistory. A failure in any step rolls back all of them.
 */
package app.library

import androidx.room.withTransaction
import com.example.spotifyclone.data.entities.RecentlyPlayedEntity
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track

/** [recordPlayAction] under the name the view model's play job (CacheTrackJob) calls. */
suspend fun RecordPlayAction(repository: AppRepository, track: Track) = recordPlayAction(repository, track)

suspend fun recordPlayAction(repository: AppRepository, track: Track) {
    repository.getDatabase().withTransaction {
        val linkDao = repository.getTrackLinkDao()
        val existingTrack = linkDao.getTrackById(track.id)
        // A track not yet stored is inserted as a new entity built with false as its second
        // argument.
        if (existingTrack == null) {
            repository.getTrackLinkDao().insertTrack(TrackEntity.fromDomainTrack(track, false))
        } else {
            // The existing row is copied so fields not listed here keep their stored values, and a
            // null streamUrl on the incoming track keeps the old URL instead of erasing it.
            repository.getTrackLinkDao().insertTrack(
                existingTrack.copy(
                    title = track.title,
                    artist = track.artist,
                    album = track.album,
                    coverUrl = track.coverUrl,
                    durationSeconds = track.durationSeconds,
                    streamUrl = track.streamUrl ?: existingTrack.streamUrl,
                )
            )
        }
        repository.getRecentlyPlayedDao().insert(
            RecentlyPlayedEntity(
                trackId = track.id,
                playedAt = System.currentTimeMillis(),
            )
        )
        // Runs after the insert, so the new entry is already present when the history is trimmed.
        repository.getRecentlyPlayedDao().trimHistory()
    }
}
