/*
 * Asks a backend to prefetch streams for upcoming tracks in an IO coroutine without waiting.
 */
package com.example.spotifyclone.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun prefetchUpcomingTracks(items: List<PrefetchItem>) {
    CoroutineScope(Dispatchers.IO).launch {
        runCatching {
            // Any exception thrown from tryBackends is caught and dropped.
            NetworkClient.tryBackends { api ->
                prefetchUpcomingTracksRequest(api, items)
            }
        }
    }
}
