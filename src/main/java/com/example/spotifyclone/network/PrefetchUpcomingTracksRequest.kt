/*
 * Sends all items in a single prefetch request and returns the backend's reply.
 */
package com.example.spotifyclone.network

suspend fun prefetchUpcomingTracksRequest(
    api: YTMusicApi,
    items: List<PrefetchItem>,
): PrefetchResponse = api.prefetchStreams(PrefetchRequest(items))
