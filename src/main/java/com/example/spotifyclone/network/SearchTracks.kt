/*
 * Searches Deezer tracks by text: a blank query returns an empty list at once, otherwise the
 * encoded query and limit form a search URL that DeezerApiService.fetchTracksFromUrl fetches and
 * parses.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun searchTracks(query: String, limit: Int): List<Track> = withContext(Dispatchers.IO) {
    if (query.isBlank()) return@withContext emptyList()

    val encodedQuery = runCatching { URLEncoder.encode(query, "UTF-8") }.getOrDefault(query)
    val url = "${NetworkClient.DEEZER_API_URL}/search?q=$encodedQuery&limit=$limit"

    DeezerApiService.fetchTracksFromUrl(url)
}
