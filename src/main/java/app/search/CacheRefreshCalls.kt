// The calls cacheRefreshJob (CacheRefreshJob.kt) makes: the album and artist searches and its debug line.
package app.search

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.YTMusicApi

/** The backend album search ([searchAlbums]); exceptions are not caught here. */
internal suspend fun albumSearchCall(api: YTMusicApi, query: String) = searchAlbums(api, query)

/**
 * The artist search as [ArtistSearchTask] makes it: the backend API has no artist endpoint, so the
 * artists come from Deezer, mapped and filtered the same way ([deezerArtists]). Exceptions are not
 * caught here.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun artistSearchCall(api: YTMusicApi, query: String): List<Artist> =
    deezerArtists(query, NetworkClient.deezerApi.searchArtist(query, limit = 30))

/** A debug line under [tag]. */
internal fun debugLog(tag: String, message: String) = AppLogger.d(tag, message)
