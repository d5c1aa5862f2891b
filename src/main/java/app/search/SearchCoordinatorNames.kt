// The search coordinator's (SearchViewModel) members under the names its other first-commit parts call them by.
package app.search

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.RecentSearchItem
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.SearchResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The coordinator as the search screen's view model (app.viewmodel.SearchViewModel) names it. */
typealias SearchCoordinator = SearchViewModel

// app.viewmodel.SearchViewModel's names.

/** The search's results: the tracks found for the query. */
val SearchViewModel.results: StateFlow<List<Track>> get() = tracks

/** [SearchViewModel.loading]: true while the search for the query runs. */
val SearchViewModel.isLoading: MutableStateFlow<Boolean> get() = loadingFlow

/** Ends the coordinator's work with the view model holding it: every running job is cancelled. */
fun SearchViewModel.release() = cancelAllJobs()

// app.ui.SearchQueryHandler's names.

/** The typed query, written by the screen's handler. */
internal val SearchViewModel.queryState: MutableStateFlow<String> get() = queryFlow

/** The coordinator's message line (an album that could not be loaded), cleared when a search starts. */
internal val SearchViewModel.messageState: MutableStateFlow<String?> get() = selectedTrackFlow

/** The cached-results job of the running search. */
internal var SearchViewModel.searchJob: Job?
    get() = queryJob
    set(value) { queryJob = value }

/** The network job of the running search. */
internal var SearchViewModel.suggestionsJob: Job?
    get() = trackSearchJob
    set(value) { trackSearchJob = value }

/** The top tracks' album look-up of the running search. */
internal var SearchViewModel.resultsJob: Job?
    get() = tracksJob
    set(value) { tracksJob = value }

/** The album page's load. */
internal var SearchViewModel.detailsJob: Job?
    get() = albumJob
    set(value) { albumJob = value }

/** Runs the search for [query] at once (the debounced typing runs the same search). */
internal suspend fun SearchViewModel.search(query: String) = performSearch(query)

/** The recent searches, written by the screen's remove. */
internal val SearchViewModel.recentSearchesState: MutableStateFlow<List<RecentSearchItem>> get() = recentSearchesFlow

/** Told the recent searches after a change (saved as "recent_searches_mixed_json"). */
internal val SearchViewModel.onRecentSearchesChanged: ((List<RecentSearchItem>) -> Unit)? get() = onSelectionChanged

/** Told the id of a removed recent search. */
internal val SearchViewModel.onRecentSearchRemoved: ((String) -> Unit)? get() = onSearchResults

// AlbumDetailsFetcher's names.

/** The album page's loading flag, cleared by the fetch that still owns it. */
internal val SearchViewModel.onTrackClick: MutableStateFlow<Boolean> get() = isSearchingFlow

/** The album id being loaded; a fetch for another id leaves the page alone. */
internal val SearchViewModel.onLoadAlbums: String? get() = loadingAlbumId

/** Whether [album] is among the library's saved albums. */
internal fun SearchViewModel.onArtistClick(album: Album): Boolean = isAlbumSaved(album)

/** Hands the loaded details of a saved [album] to the library. */
internal fun SearchViewModel.getBoolean(album: Album) = onSavedAlbumLoaded(album)

// delayedCacheStore's names.

/** Whether [query] is still the query typed, so a late result may be kept. */
internal fun SearchViewModel.isQueryCurrent(query: String): Boolean = isSameQuery(query)

// LoadArtistCoroutine's names.

/** The artist page's top tracks credited to other artists, which LoadArtistCoroutine publishes beside the albums. */
internal val SearchViewModel.artistAlbumsFlow: MutableStateFlow<List<Track>> get() = artistOtherTracksFlow

/**
 * Deezer's artist details keep one picture (DeezerApiService.getArtistDetails takes picture_xl,
 * else picture_big, else picture_medium, as imageUrl): each size reads it; null when it has none.
 */
internal val Artist.pictureXl: String? get() = imageUrl.takeIf { it.isNotBlank() }
internal val Artist.pictureBig: String? get() = imageUrl.takeIf { it.isNotBlank() }
internal val Artist.pictureMedium: String? get() = imageUrl.takeIf { it.isNotBlank() }

/** The artist's fan count (0 when the details did not give one). */
internal val Artist.nbFan: Int get() = fanCount

/** The backend's search for [query]: its track search, or its search under [filter] when one is given; each backend is tried in turn. */
internal suspend fun searchApiWithFallback(query: String, filter: String?): SearchResponse =
    NetworkClient.tryBackends { api -> if (filter == null) api.searchTracks(query) else api.search(query, filter) }

/** Removes the items [predicate] answers true for (SearchQueryHandler's DataAction kind 18: the recent search of an id). */
internal fun <T> MutableList<T>.removeAll(predicate: app.viewmodel.DataAction): Boolean = removeAll { predicate(it) == true }

// refreshSearchResults' names.

/** Whether [query] is still the query typed in [coordinator]. */
internal fun isCurrentQuery(coordinator: SearchViewModel, query: String): Boolean = coordinator.isSameQuery(query)

/** Caches [tracks] as [coordinator]'s answer for [cacheKey] at once (delayedCacheStore does it after its pause). */
internal fun storeCache(coordinator: SearchViewModel, cacheKey: String, tracks: List<Track>) = coordinator.setCachedResponse(cacheKey, tracks)

/** The artists of a list that name [query] ([SearchQueryUtils.filterByQuery]). */
@JvmName("filterArtistsByQuery")
internal fun filterByQuery(query: String, list: List<Artist>): List<Artist> = SearchQueryUtils.filterByQuery(query, list)
