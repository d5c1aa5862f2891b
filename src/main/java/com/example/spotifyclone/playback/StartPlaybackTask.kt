// The play-from-search step StartPlaybackCoroutine runs: a controller's query played on the service's player.
package com.example.spotifyclone.playback

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaLibraryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays the library's tracks that match [query] ([SearchTracksPageCoroutine], its first page),
 * each resolved to a playable URI, on the service's player; gives the items, empty when nothing
 * matched (the player is then left as it is). [params] are the controller's, not read.
 */
class StartPlaybackTask(
    val service: MusicPlaybackService,
    val query: String,
    params: MediaLibraryService.LibraryParams?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val found = SearchTracksPageCoroutine(service, query, 0, 50).invoke(scope)
        if (found.isEmpty()) return emptyList<MediaItem>()
        val items = found.map { service.resolveMediaItem(it, true) }
        withContext(Dispatchers.Main) {
            service.player.setMediaItems(items)
            service.player.prepare()
            service.player.play()
        }
        return items
    }
}
