// What playlistCacheSaver (PlaylistCacheSaver.kt) calls: the backend's main track search, a track's artist, the home recommendations' cache key.
package app.viewmodel

import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import com.google.gson.Gson

/**
 * The backend's track search for [query], preferred backend first: with [scrapeMainByTag] the
 * search filtered by the "songs" tag, else the plain track search.
 */
internal suspend fun searchMain(scrapeMainByTag: Boolean, query: String): List<Track> =
    NetworkClient.tryBackends { api -> if (scrapeMainByTag) api.search(query, "songs") else api.searchTracks(query) }.tracks

/** The track's artist as an [Artist]: its id (the artist's name when the track has none) and name. */
internal val Track.artistInfo: Artist get() = Artist(id = artistId?.takeIf { it.isNotBlank() } ?: artist, name = artist)

/** The preference key of the home's recommendations for the signed-in account (the key [MainViewModel.refreshCache] writes). */
internal fun MainViewModel.Companion.cacheKey(viewModel: MainViewModel): String =
    viewModel.keyPrefix(viewModel.userId) + "home_recommendations_json"

/** [Gson.toJson] under the name the recommendations' cache write uses. */
internal fun Gson.encode(value: Any?): String = toJson(value)
