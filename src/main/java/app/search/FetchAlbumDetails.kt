/*
 * Passes the album id unchanged to the API's album-details call and returns its result.
 */
package app.search

import com.example.spotifyclone.network.YTMusicApi

private suspend fun fetchAlbumDetails(api: YTMusicApi, albumId: String) =
    api.getAlbumDetails(albumId)
