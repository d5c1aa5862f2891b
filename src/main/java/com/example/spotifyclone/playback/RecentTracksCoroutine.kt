/*
 * Each source is consulted only when the one before it yields nothing. When resolveItems is set,
 * every item built from the database is also passed through the service's resolver before being
 * returned.
 */
package com.example.spotifyclone.playback

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.data.entities.TrackEntity
import kotlinx.coroutines.CoroutineScope
import mapping.toMediaItem

/**
 * Builds the playback resumption list: the saved state if present, otherwise the 20 most recent
 * tracks, falling back to the first 20 tracks of the library.
 */
class RecentTracksCoroutine(
    val service: MusicPlaybackService,
    val resolveItems: Boolean
) : suspend (CoroutineScope) -> MediaSession.MediaItemsWithStartPosition {

    override suspend fun invoke(scope: CoroutineScope): MediaSession.MediaItemsWithStartPosition {
        // Saved state is returned as is, so the database is not queried and the saved start
        // position is kept.
        val saved = service.loadResumptionItems(resolveItems)
        if (saved != null) {
            return saved
        }
        val database = SonoraDatabase.getInstance(service)
        var tracks: List<TrackEntity> = database.historyDao().getRecentTracks(20)
        if (tracks.isEmpty()) {
            // An empty history falls back to the first 20 entries that getAllTracks returns, in
            // its order.
            tracks = database.trackDao().getAllTracks().take(20)
        }
        val items = tracks.map { track ->
            var item: MediaItem = track.toMediaItem()
            if (resolveItems) {
                // Resolving is done per item, in list order, with true as the second argument.
                item = service.resolveMediaItem(item, true)
            }
            item
        }
        if (items.isEmpty()) {
            // Reached only when history and library both gave no tracks.
            throw UnsupportedOperationException("Nessun contenuto precedente disponibile per la ripresa")
        }
        // Playback resumes at the first item with C.TIME_UNSET, meaning no explicit start
        // position.
        return MediaSession.MediaItemsWithStartPosition(items, 0, C.TIME_UNSET)
    }
}
