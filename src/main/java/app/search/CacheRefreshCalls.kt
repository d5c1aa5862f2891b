// The calls cacheRefreshJob (CacheRefreshJob.kt) makes: the album and artist searches and its debug line.
package app.search

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.YTMusicApi
import java.util.Locale

/** The backend album search ([searchAlbums]); exceptions are not caught here. */
internal suspend fun albumSearchCall(api: YTMusicApi, query: String) = searchAlbums(api, query)

/**
 * The artist search as [ArtistSearchTask] makes it: the backend API has no artist endpoint, so the
 * artists come from Deezer, mapped and filtered the same way. Exceptions are not caught here.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun artistSearchCall(api: YTMusicApi, query: String): List<Artist> =
    SearchQueryUtils.filterByQuery(query, NetworkClient.deezerApi.searchArtist(query, limit = 30).data.orEmpty().map { a ->
        Artist(
            id = a.id.toString(),
            name = a.name,
            imageUrl = a.picture_xl ?: a.picture_big ?: a.picture_medium ?: a.picture ?: "",
            monthlyListeners = a.nb_fan?.takeIf { it > 0 }
                ?.let { "%,d fan".format(Locale.ITALY, it) } ?: "",
            fanCount = a.nb_fan?.toInt() ?: 0
        )
    })

/** A debug line under [tag]. */
internal fun debugLog(tag: String, message: String) = AppLogger.d(tag, message)
