package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import com.example.spotifyclone.model.Track
import app.ui.screens2.SearchComponents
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
        val searchVm = viewModel.searchState

        // Observe every search flow as Compose state
        val query by searchVm.queryState.collectAsState()
        val results by searchVm.resultsState.collectAsState()
        // Locals carry `SearchComponents`' parameter names: `genres` is `filterState`, `moods`
        // `sortState`, `decades` `loadingState`, `recentTracks` `errorState`, `isExplicitActive`
        // `removingState`.
        val genres by searchVm.filterState.collectAsState()
        val moods by searchVm.sortState.collectAsState()
        val decades by searchVm.loadingState.collectAsState()
        // History comes from the history repository, not from `searchVm`.
        val history by viewModel.historyRepository().historyState.collectAsState()
        val recentTracks by searchVm.errorState.collectAsState()
        val selectedItems by viewModel.selection.selectedState.collectAsState()
        val isExplicitActive by searchVm.removingState.collectAsState()

        // Runs again whenever the result list changes
        LaunchedEffect(results) {
            // The key is compared by equality, so a new but equal list does not call this again.
            viewModel.onSearchResults(results)
        }

        val currentTrackId = track?.id

        // Track clicks record the query, not the track, and queue the full result list. Artist and
        // album clicks record the id. Route strings must match the patterns in `AppNavGraph`.
        SearchComponents.SearchScreen(
            query = query,
            results = results,
            genres = genres,
            moods = moods,
            decades = decades,
            history = history,
            recentTracks = recentTracks,
            selectedItems = selectedItems,
            currentTrackId = currentTrackId,
            isExplicitActive = isExplicitActive,
            onQueryChange = { newQuery -> searchVm.updateQuery(newQuery) },
            onSearchSubmit = { submitted -> searchVm.submitQuery(submitted) },
            onHistoryRemove = { entry -> searchVm.removeFromHistory(entry) },
            onClearQuery = { searchVm.clearQuery() },
            onTrackClick = { trackToPlay ->
                searchVm.addToHistory(query)
                viewModel.playTrack(trackToPlay, results)
            },
            onArtistResultClick = { artistId ->
                searchVm.addToHistory(artistId)
                navController.navigate("artist_detail/$artistId")
            },
            onAlbumResultClick = { albumId ->
                searchVm.addToHistory(albumId)
                navController.navigate("album_detail/$albumId")
            },
            onGenreClick = { genre -> navController.navigate("genre_detail/$genre") },
            onPlaylistResultClick = { playlistId -> navController.navigate("playlist_detail/$playlistId") },
            onUserClick = { username -> navController.navigate("user_profile/$username") },
            onPlayNextClick = { trackToAdd -> viewModel.playNext(trackToAdd) },
            onTrackOptionsClick = { trackToShow -> onTrackAction(trackToShow) },
            onArtistClick = onArtistClick,
            onAlbumClick = onAlbumClick,
            onPlaylistClick = onPlaylistClick,
            onBackClick = { navController.popBackStack() }
        )
    }
}
