/*
 * Loads expanded browse items on the IO dispatcher and pairs them with a clamped start index and
 * the given position.
 */
package com.example.spotifyclone.playback

import O3.P0_2
import Q6.E0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PagedQueueLoader(
    private val index: Int,
    private val positionMs: Long,
    private val service: MusicPlaybackService,
    private val rootChildren: E0_2
) {
    suspend fun load(): P0_2 {
        val mediaItems = withContext(Dispatchers.IO) {
            BrowseChildrenLoader(service, rootChildren).load()
        }
        // For example, index 5 with 3 items gives 2, and a negative index gives 0.
        val safeIndex = index.coerceIn(0, (mediaItems.size - 1).coerceAtLeast(0))
        return P0_2(mediaItems, safeIndex, positionMs)
    }
}
