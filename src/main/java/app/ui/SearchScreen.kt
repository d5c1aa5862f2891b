package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.example.spotifyclone.model.Track
import app.ui.screens2.SearchScreen as SearchComponents
import app.ui.screens2.decades
import app.ui.screens2.genres
import app.ui.screens2.moods
import app.ui.screens2.RecentSearchItemContent
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.RecentSearchItem
import viewmodel.MainViewModel

/**
 * Holds what the search route needs. `track` is the now-playing track and may be null.
 * `renderSearchScreen` must run inside composition.
 */
class SearchScreen(
    val viewModel: MainViewModel,
    val track: Track?,
    val navController: NavHostController,
    val onTrackAction: (Any?) -> Unit,
    val onArtistClick: (Any?) -> Unit,
    val onAlbumClick: (Any?) -> Unit,
    val onPlaylistClick: (Any?) -> Unit
) {
    @Composable
    fun renderSearchScreen() {
        // Every flow below is collected here, so any emission recomposes this whole function.
        val searchVm = viewModel.searchViewModel

        // Observe every search flow as Compose state
        val query by searchVm.query.collectAsState()
        val results by searchVm.tracks.collectAsState()
        val artists by searchVm.artists.collectAsState()
        val playlists by searchVm.playlists.collectAsState()
        // Registered users matching the query: the community's user search (LibraryActionHandler 7).
        val users by viewModel.community.lastResultsFlow.collectAsState()
        val searchUsers = LibraryActionHandler(viewModel, 7)
        // The recent searches (saved by the view model, read back once the tab first shows).
        val history by searchVm.recentSearches.collectAsState()
        LaunchedEffect(searchVm) { viewModel.restoreRecentSearches() }
        val isPremium by viewModel.isPremium.collectAsState()
        // The search screen's view model over the coordinator: typing, a submitted query and a
        // removed recent search go through its query handler (SearchQueryHandler 0, 1, 2).
        val screenModel = remember(searchVm) { app.viewmodel.SearchViewModel(searchVm) }

        // Runs again whenever the result list changes
        LaunchedEffect(results) {
            // The key is compared by equality, so a new but equal list does not call this again.
            viewModel.onSearchResults(results)
        }

        val currentTrackId = track?.id
        val trackById = { id: String -> results.firstOrNull { it.id == id } }
        // An opened album or artist is kept as a recent search and selected, then its page opens
        // (SearchResultNavigator 0 and 1).
        val openAlbum = SearchResultNavigator(searchVm, navController, 0)
        val openArtist = SearchResultNavigator(searchVm, navController, 1)
        val onQueryChange: (String) -> Unit = { newQuery -> SearchQueryHandler(screenModel, 0)(newQuery); searchUsers(newQuery) }
        val onSearch: (String) -> Unit = { submitted ->
            if (submitted.isNotBlank()) searchVm.addRecentSearch(RecentSearchItem.Query(submitted.trim()))
            SearchQueryHandler(screenModel, 1)(submitted)
        }

        // A submitted query and a played track are kept as recent searches too.
        // Route strings must match the patterns in `AppNavGraph`.
        SearchComponents(
            searchQuery = query,
            searchResults = results,
            recentlyPlayed = emptyList(),
            recentlyPlayedArtists = artists,
            playlists = playlists.filterIsInstance<CuratedPlaylist>(),
            users = users,
            browseCategories = decades,
            browseGenres = genres,
            browseMoods = moods,
            likedTrackIds = results.filter { it.isLiked }.map { it.id }.toSet(),
            token = currentTrackId.orEmpty(),
            isPremium = isPremium,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            onMoodSelect = { mood -> navController.navigate("genre_detail/$mood") },
            onSeeAllArtists = { artists.firstOrNull()?.let { navController.navigate("artist_detail/${it.id}") } },
            onTrackSelect = { id ->
                trackById(id)?.let { trackToPlay ->
                    searchVm.addRecentSearch(RecentSearchItem.TrackItem(trackToPlay))
                    viewModel.playTrack(trackToPlay, results)
                }
            },
            onAlbumSelect = { albumId ->
                results.firstOrNull { it.albumId == albumId }?.takeIf { albumId.isNotBlank() }
                    ?.let { t -> openAlbum(Album(albumId, t.album, t.artist, t.coverUrl, "")) }
            },
            onArtistSelect = { artistId -> artists.firstOrNull { it.id == artistId }?.let(openArtist) },
            onPlaylistSelect = { playlistId -> navController.navigate("playlist_detail/$playlistId") },
            onUserSelect = { username -> app.home.NavigationAction(navController, 9)(username) },
            // The first commit's rows of the recent searches: a query is typed and searched again,
            // a track plays, an album or artist opens; the remove button hands the item's id.
            recentSearches = RecentSearchItemContent(
                history, onQueryChange, onSearch,
                { recent -> searchVm.addRecentSearch(RecentSearchItem.TrackItem(recent)); viewModel.playTrack(recent, listOf(recent)) },
                openAlbum, openArtist,
                { id -> SearchQueryHandler(screenModel, 2)(id) },
            ),
            onCategorySelect = { genre -> navController.navigate("genre_detail/$genre") },
            onGenreSelect = { genre -> navController.navigate("genre_detail/$genre") },
            onLikeToggle = { trackToLike -> viewModel.toggleLike(trackToLike.id) },
            onAddToPlaylistClick = { trackToAdd -> onTrackAction(trackToAdd) },
            onCommentClick = { id -> trackById(id)?.let { trackToAdd -> viewModel.playNext(trackToAdd) } },
            onLyricsClick = { id ->
                trackById(id)?.let { viewModel.loadLyrics(it) }
                navController.navigate("lyrics")
            },
            onInfoClick = { id ->
                trackById(id)?.let { trackToShow ->
                    searchVm.openTrackAlbum(trackToShow) { albumId -> albumId?.let { navController.navigate("album_detail/$it") } }
                }
            },
            onClearSearch = { searchVm.updateQuery(""); searchUsers("") }
        )
    }
}
