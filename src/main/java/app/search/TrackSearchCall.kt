/*
 * Forwards the raw, unnormalized query to the API's track search.
 */
package app.search

import com.example.spotifyclone.network.YTMusicApi

internal suspend fun trackSearchCall(api: YTMusicApi, query: String) = api.searchTracks(query)
