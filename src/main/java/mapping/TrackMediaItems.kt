package mapping

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track

/**
 * A track as a playable media item: the track id is the media id, and title, artist, album, cover
 * and duration go into the metadata. No URI is set; the playback service resolves it when the item
 * is queued.
 */
fun Track.toMediaItem(): MediaItem = trackMediaItem(id, title, artist, album, coverUrl, durationSeconds)

fun TrackEntity.toMediaItem(): MediaItem = trackMediaItem(id, title, artist, album, coverUrl, durationSeconds)

private fun trackMediaItem(
    id: String,
    title: String,
    artist: String,
    album: String,
    coverUrl: String,
    durationSeconds: Int,
): MediaItem {
    val metadata = MediaMetadata.Builder()
        .setTitle(title)
        .setArtist(artist)
        .setAlbumTitle(album)
        .apply {
            if (coverUrl.isNotBlank()) setArtworkUri(Uri.parse(coverUrl))
            if (durationSeconds > 0) setDurationMs(durationSeconds * 1000L)
        }
        .setIsBrowsable(false)
        .setIsPlayable(true)
        .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC)
        .build()
    return MediaItem.Builder().setMediaId(id).setMediaMetadata(metadata).build()
}

/** The same mapping, called as `AppIcons.toMediaItem(track)`. */
object AppIcons {
    fun toMediaItem(track: Track): MediaItem = track.toMediaItem()

    fun toMediaItem(track: TrackEntity): MediaItem = track.toMediaItem()
}
