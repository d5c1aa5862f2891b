/*
 * Expands each requested root item into playable media items by reading the app database on the IO
 * dispatcher. The root's mediaId selects the source: the favorites or recent marker, a playlist_
 * or daily_mix_ prefix, or otherwise the item itself. Every item found passes through the
 * service's resolveMediaItem, and results are appended in root order.
 */
package com.example.spotifyclone.playback

import androidx.media3.common.MediaItem
import app.storage.secure.JsonCodec
import com.example.spotifyclone.data.SonoraDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediaitems.AppIcons

/**
 * Expands the requested root items of MusicPlaybackService into playable media items,
 * falling back to the requested items when nothing could be resolved.
 */
internal class ChildrenLoadLauncher(
    private val service: MusicPlaybackService,
    private val rootItems: List<MediaItem>,
) {
    /**
     * The whole body runs on Dispatchers.IO because every branch except the last makes DAO calls.
     */
    suspend fun load(): List<MediaItem> = withContext(Dispatchers.IO) {
        val restored = mutableListOf<MediaItem>()
        val db = SonoraDatabase.getInstance(service)

        // Roots are handled in order and their results concatenated, so two roots naming the same
        // source add its tracks twice.
        rootItems.forEach { item ->
            when {
                item.mediaId == "[FAVORITES]" -> {
                    db.trackDao().getAllTracks().forEach { entity ->
                        val track = AppIcons.fromTrackEntity(entity)
                        restored.add(service.resolveMediaItem(track, marked = true))
                    }
                }

                item.mediaId == "[RECENT]" -> {
                    db.playlistTrackDao().getRecentlyPlayed(30).forEach { entity ->
                        val track = AppIcons.fromTrackEntity(entity)
                        restored.add(service.resolveMediaItem(track, marked = true))
                    }
                }

                item.mediaId.startsWith("playlist_") -> {
                    // For example, playlist_42 queries id 42, and if the DAO returns null this
                    // root adds nothing.
                    val pid = item.mediaId.removePrefix("playlist_")
                    db.playlistDao().getAllPlaylistsWithTracks(pid)?.let { pwt ->
                        val trackById = pwt.tracks.associateBy { it.id }
                        // Tracks follow cross-reference position, and a cross-reference whose
                        // trackId has no loaded track is dropped by mapNotNull.
                        pwt.crossRefs
                            .sortedBy { it.position }
                            .mapNotNull { trackById[it.trackId] }
                            .forEach { entity ->
                                val track = AppIcons.fromTrackEntity(entity)
                                restored.add(service.resolveMediaItem(track, marked = true))
                            }
                    }
                }

                item.mediaId.startsWith("daily_mix_") -> {
                    val mixId = item.mediaId.removePrefix("daily_mix_")
                    // All daily mixes are loaded and searched by id, so an unknown id adds
                    // nothing.
                    val mix = db.artistDao().getAllDailyMixes()
                        .firstOrNull { it.id == mixId }?.toDomainPlaylist(JsonCodec.instance)
                    mix?.tracks?.forEach { track ->
                        restored.add(service.resolveMediaItem(AppIcons.fromTrack(track), marked = true))
                    }
                }

                else -> {
                    // Unrecognised roots are resolved as themselves rather than expanded.
                    restored.add(service.resolveMediaItem(item, marked = true))
                }
            }
        }

        restored.ifEmpty { rootItems }
    }
}
