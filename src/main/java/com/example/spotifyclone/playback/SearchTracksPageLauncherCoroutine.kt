/*
 * Serves a paged search request: the page is computed on the IO dispatcher, then wrapped in an
 * immutable list inside a successful library result that echoes back the caller's params.
 */
package com.example.spotifyclone.playback

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [SearchTracksPageCoroutine] on the IO dispatcher and wraps the page in a library result. */
class SearchTracksPageLauncherCoroutine(
    val params: MediaLibraryService.LibraryParams?,
    val service: MusicPlaybackService,
    val query: String,
    val page: Int,
    val pageSize: Int
) : suspend () -> LibraryResult<ImmutableList<MediaItem>> {

    override suspend fun invoke(): LibraryResult<ImmutableList<MediaItem>> {
        // Because a failed search query already comes back as an empty page, this path produces a
        // success result for it.
        val items = withContext(Dispatchers.IO, SearchTracksPageCoroutine(service, query, page, pageSize))
        // copyOf puts the mapped items into a Guava ImmutableList, the type ofItemList takes.
        return LibraryResult.ofItemList(ImmutableList.copyOf(items), params)
    }
}
