/*
 * Normalizes the query, runs one track search and slices the requested page out of the full result
 * in memory.
 */
package com.example.spotifyclone.playback

import androidx.media3.common.MediaItem
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.data.entities.TrackEntity
import kotlinx.coroutines.CoroutineScope
import mapping.toMediaItem
import app.library.SearchQueryNormalizer

/** Searches tracks and returns the requested page as media items; a failed query yields an empty page. */
class SearchTracksPageCoroutine(
    val service: MusicPlaybackService,
    val query: String,
    val page: Int,
    val pageSize: Int
) : suspend (CoroutineScope) -> List<MediaItem> {

    override suspend fun invoke(scope: CoroutineScope): List<MediaItem> {
        val database = SonoraDatabase.getInstance(service)
        val normalized = SearchQueryNormalizer.normalize(query)
        // A query that normalizes to an empty string skips the database entirely.
        val tracks: List<TrackEntity> = if (normalized.length <= 0) {
            emptyList()
        } else {
            // Any exception from the search becomes an empty list, so the caller sees an empty
            // page rather than a failure.
            runCatching { database.trackDao().searchTracks(normalized) }.getOrDefault(emptyList())
        }
        // Both bounds are clamped to the result size. With 25 tracks and pageSize 10, page 2
        // covers indices 20 to 25, five items, while page 3 gives start equal to end and an empty
        // page.
        val start = minOf(page * pageSize, tracks.size)
        val end = minOf((page + 1) * pageSize, tracks.size)
        val pageTracks = if (start < end) tracks.subList(start, end) else emptyList()
        return pageTracks.map { it.toMediaItem() }
    }
}
