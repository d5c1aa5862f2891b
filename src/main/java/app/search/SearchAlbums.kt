/*
 * Forwards the query unchanged to the API's album search and returns its result.
 */
package app.search

import com.example.spotifyclone.network.YTMusicApi

internal suspend fun searchAlbums(api: YTMusicApi, query: String) =
    api.searchAlbums(query)
