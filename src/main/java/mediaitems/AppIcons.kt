/*
 * Both methods hand their argument to mapping's toMediaItem extension, one overload per input
 * type, and keep nothing between calls.
 */
package mediaitems

import androidx.media3.common.MediaItem
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track
import mapping.toMediaItem

/** Tracks as media items, see [mapping.toMediaItem]. */
object AppIcons {
    fun fromTrack(track: Track): MediaItem = track.toMediaItem()

    fun fromTrackEntity(entity: TrackEntity): MediaItem = entity.toMediaItem()
}
