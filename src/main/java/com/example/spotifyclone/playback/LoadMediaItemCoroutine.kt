/*
 * Answers a media-library request for one item by id. Five reserved bracketed ids each produce a
 * synthetic folder item, built fresh on each call without touching storage. Any other id is
 * treated as a track id and looked up through the track DAO of the shared database. Neither path
 * passes library params into the result.
 */
package com.example.spotifyclone.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.data.entities.TrackEntity
import kotlinx.coroutines.CoroutineScope
import mapping.toMediaItem

/** Resolves a media id to a library item: fixed browse folders first, then a track from the database. */
class LoadMediaItemCoroutine(
    val service: MusicPlaybackService,
    val mediaId: String
) : suspend (CoroutineScope) -> LibraryResult<MediaItem> {

    override suspend fun invoke(scope: CoroutineScope): LibraryResult<MediaItem> {
        // Ids are compared exactly, so a different case or extra whitespace skips the folders and
        // goes to the track lookup.
        when (mediaId) {
            "[PLAYLISTS]" -> {
                // The item's mediaId repeats the reserved id, so a later request with that item's
                // id lands in this same branch; media types are passed as raw integers.
                val metadata = MediaMetadata.Builder()
                    .setTitle("Playlist")
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .setMediaType(24)
                    .build()
                val item = MediaItem.Builder()
                    .setMediaId("[PLAYLISTS]")
                    .setMediaMetadata(metadata)
                    .build()
                return LibraryResult.ofItem(item, null)
            }
            "[SONORA_ROOT]" -> {
                val metadata = MediaMetadata.Builder()
                    .setTitle("Sonora")
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .setMediaType(20)
                    .build()
                val item = MediaItem.Builder()
                    .setMediaId("[SONORA_ROOT]")
                    .setMediaMetadata(metadata)
                    .build()
                return LibraryResult.ofItem(item, null)
            }
            "[FAVORITES]" -> {
                // Favorites and recent are the only two folders marked both browsable and
                // playable; the other three are browsable only.
                val metadata = MediaMetadata.Builder()
                    .setTitle("Brani Preferiti")
                    .setIsBrowsable(true)
                    .setIsPlayable(true)
                    .setMediaType(13)
                    .build()
                val item = MediaItem.Builder()
                    .setMediaId("[FAVORITES]")
                    .setMediaMetadata(metadata)
                    .build()
                return LibraryResult.ofItem(item, null)
            }
            "[RECENT]" -> {
                val metadata = MediaMetadata.Builder()
                    .setTitle("Ascoltati di recente")
                    .setIsBrowsable(true)
                    .setIsPlayable(true)
                    .setMediaType(13)
                    .build()
                val item = MediaItem.Builder()
                    .setMediaId("[RECENT]")
                    .setMediaMetadata(metadata)
                    .build()
                return LibraryResult.ofItem(item, null)
            }
            "[DAILY_MIX]" -> {
                val metadata = MediaMetadata.Builder()
                    .setTitle("Daily Mix")
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .setMediaType(21)
                    .build()
                val item = MediaItem.Builder()
                    .setMediaId("[DAILY_MIX]")
                    .setMediaMetadata(metadata)
                    .build()
                return LibraryResult.ofItem(item, null)
            }
        }
        // getInstance receives the service as context. The DAO call runs on whatever dispatcher
        // invokes this coroutine, which the launcher sets to IO.
        val track: TrackEntity? = SonoraDatabase.getInstance(service).trackDao().getTrackById(mediaId)
        if (track != null) {
            // A found track is converted by the toMediaItem mapping, so its metadata comes from
            // the entity rather than from this class.
            return LibraryResult.ofItem(track.toMediaItem(), null)
        }
        // An id that is neither reserved nor a stored track ends in an error result rather than an
        // exception.
        return LibraryResult.ofError(-3)
    }
}
