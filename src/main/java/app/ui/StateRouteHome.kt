/*
 * Draws the home destination of the navigation graph. Each time it is composed, the view model's
 * and the explore coordinator's flows are collected into Compose states. From these it derives the
 * library's track pool, the login flag, the liked playlist ids and a greeting by hour, and hands
 * them, with the remembered filter, country and profile-menu states, to HomeLazyColumnContent. The
 * feed's clicks either go to a route string on the navigator or are passed on to the constructor's
 * callbacks. Playlist taps go through openPlaylist, which either passes on a playlist with its
 * tracks filled in or navigates by id.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.auth.AuthRepository
import app.dispatch2.AppNavigator
import app.explore.refreshExploreTask
import app.ui.artist.UiStateHolder
import app.ui.screens2.HomeLazyColumnContent
import app.ui.screens2.LocalHomeViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import viewmodel.MainViewModel
import java.util.Calendar

/** The home feed's filters; "Tutti" shows every section. */
private val homeFilters = listOf("Tutti", "Brani", "Album", "Playlist", "Classifiche", "Fatto per te", "Scaricati")

/**
 * Route content of `home`: the home feed ([HomeLazyColumnContent]) over the view model's state:
 * the explore charts and curated sections ([MainViewModel.exploreCoordinator]), the recommended
 * tracks and albums, the tracks played lately, the daily mixes and the library. On first show the
 * daily mixes are loaded; the charts are refreshed when the explore cache is empty.
 */
class StateRouteHome(
    val viewModel: MainViewModel,
    val track: Track?,
    isPlaying: Boolean,
    val navController: AppNavigator,
    val onArtistClick: (Any?) -> Unit,
    val onAlbumClick: (Any?) -> Unit,
    val onPlaylistClick: (Any?) -> Unit,
    val onTrackAction: (Any?) -> Unit,
    context: Context,
    libraryState: MutableState<Boolean>,
    appRouter: UiStateHolder,
    val coroutineScope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    // Runs as the route's content on every recomposition, so each derived value below is
    // recomputed from the latest collected state.
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Charts, their loading flag and curated sections all come from this one coordinator.
        val explore = viewModel.exploreCoordinator
        // Collected with the lifecycle, so updates pause while the route's lifecycle is below
        // STARTED.
        val isOffline by viewModel.isOffline.collectAsStateWithLifecycle()
        val likedTracks by viewModel.library.likedTracks.collectAsStateWithLifecycle()
        val libraryPlaylists by viewModel.library.playlists.collectAsStateWithLifecycle()
        val recommendedAlbums by viewModel.recommendedAlbums.collectAsStateWithLifecycle()
        val user by AuthRepository.currentUserFlow.collectAsStateWithLifecycle()

        // Each mirror is a remembered MutableState that is overwritten with the flow's latest
        // value on every recomposition, so the feed can hold the state itself rather than the
        // flow.
        val recentItems = viewModel.recentlyPlayedTracks.mirror()
        val appLikedSongs = viewModel.library.likedIds.mirror()
        val italianCharts = explore.chartItState.mirror()
        val globalCharts = explore.chartGlobalState.mirror()
        val isChartsLoading = explore.loadingState.mirror()
        val isHomeLoading = viewModel.dailyMixesLoading.mirror()
        val recommendedTracks = viewModel.recommendedTracks.mirror()
        val dailyMixes = viewModel.dailyMixes.mirror()
        val curatedSections = explore.curatedSectionsState.mirror()
        val playlists = viewModel.library.playlists.mirror()
        // Remembered so the feed keeps one state object, and reassigned on each pass so it follows
        // the signed-in user.
        val isLoggedIn = remember { mutableStateOf(false) }
        isLoggedIn.value = user != null
        val likedPlaylistIds = remember { mutableStateOf<Set<String>>(emptySet()) }
        // Rebuilt from the library's playlists on every pass; a playlist is marked liked when its
        // id is among them.
        likedPlaylistIds.value = libraryPlaylists.mapTo(HashSet()) { it.id }

        // These three are local UI choices; they survive recompositions but reset to these
        // defaults when the route leaves composition.
        val isProfileMenuOpen = remember { mutableStateOf(false) }
        val selectedFilter = remember { mutableStateOf("Tutti") }
        val selectedCountry = remember { mutableStateOf("IT") }

        // Keyed on Unit, so this runs once each time the route enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadDailyMixes()
            // Reads the flows' current values directly; the charts are refetched only when both
            // are empty, so one non-empty chart skips the refresh.
            if (explore.chartItState.value.isEmpty() && explore.chartGlobalState.value.isEmpty()) {
                explore.refreshExploreTask(forceRefresh = false)
            }
        }

        // The chart of the picked country gets its first two streams ready.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(selectedCountry.value, italianCharts.value, globalCharts.value) {
            // The effect is cancelled and restarted whenever the country or either chart list
            // changes; the unchecked casts only widen the element type.
            app.ui.screens2.ListSelectionEffect(viewModel, selectedCountry, italianCharts as MutableState<List<Any?>>, globalCharts as MutableState<List<Any?>>)(this)
        }

        // The library's tracks: the playlists' tracks and the liked ones, once each.
        val allTracks = remember(libraryPlaylists, likedTracks) {
            (libraryPlaylists.flatMap { it.tracks } + likedTracks).distinctBy { it.id }
        }
        // Read at composition time from the default time zone, so the greeting changes only when
        // the route recomposes. Example: hour 12 gives "Buongiorno", 13 gives "Buon pomeriggio",
        // and 3 falls through to "Buonasera".
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val greeting = when (hour) {
            in 5..12 -> "Buongiorno"
            in 13..17 -> "Buon pomeriggio"
            else -> "Buonasera"
        }

        // Everything inside the feed can read this view model through LocalHomeViewModel without
        // having it passed in.
        CompositionLocalProvider(LocalHomeViewModel provides viewModel) {
        // A tapped track plays in the first list that holds it, tried in the order library,
        // Italian chart, global chart, recommended. A track found only in the global chart plays
        // within that chart. An artist falls back to its cleaned name as id, and a blank result
        // opens nothing.
        HomeLazyColumnContent(
            currentTrack = track,
            allTracks = allTracks,
            albums = recommendedAlbums,
            favoriteTracks = likedTracks,
            onProfileClick = { navController.navigate("profile") },
            greeting = greeting,
            onLoginClick = { navController.navigate("profile") },
            onSettingsClick = { navController.navigate("settings") },
            isProfileMenuOpen = isProfileMenuOpen,
            userName = viewModel.getUserDisplayName(),
            filters = homeFilters,
            selectedFilterState = selectedFilter,
            onLibraryClick = { navController.navigate("library") },
            onImportClick = { navController.navigate("playlist_import") },
            recentItems = recentItems,
            onRecentItemClick = { t -> viewModel.playTrack(t, recentItems.value) },
            isOffline = isOffline,
            userId = viewModel.userId,
            onOpenPlayer = { navController.navigate("player") },
            onTrackClick = { t -> viewModel.playTrack(t, trackListOf(t, allTracks, italianCharts.value, globalCharts.value, recommendedTracks.value)) },
            onAddToQueue = TrackActionHandler(viewModel, coroutineScope, snackbarHostState, 0),
            appLikedSongs = appLikedSongs,
            selectedCountryState = selectedCountry,
            italianCharts = italianCharts,
            globalCharts = globalCharts,
            onArtistClick = { t ->
                val name = DeezerApiService.cleanArtistName(t.artist)
                val id = t.artistId?.takeIf { it.isNotBlank() } ?: name
                if (id.isNotBlank()) onArtistClick(Artist(id, name))
            },
            onTrackMenuClick = { t -> onTrackAction(t) },
            navigator = navController,
            onPlaylistClick = { playlist -> openPlaylist(playlist) },
            isChartsLoading = isChartsLoading,
            isHomeLoading = isHomeLoading,
            recommendedTracks = recommendedTracks,
            onAlbumClick = { album -> onAlbumClick(album) },
            dailyMixes = dailyMixes,
            likedPlaylistIds = likedPlaylistIds,
            curatedSections = curatedSections,
            playlists = playlists,
            isLoggedIn = isLoggedIn,
        )
        }
    }

    /**
     * Opens a playlist of the feed. Its tracks come from the playlist itself, else from the explore
     * cache (charts, curated playlists already fetched); a playlist without known tracks opens by
     * id, and its page fetches it.
     */
    private fun openPlaylist(playlist: Playlist) {
        // Empty playlist tracks fall back to the explore cache; orEmpty turns a cache miss into an
        // empty list.
        val tracks = playlist.tracks.ifEmpty { viewModel.exploreCoordinator.getPlaylistTracks(playlist.id).orEmpty() }
        if (tracks.isNotEmpty()) {
            // The track count is reset to the list's size, so the count shown matches the tracks
            // passed on.
            onPlaylistClick(playlist.copy(tracks = tracks, trackCount = tracks.size))
        } else {
            // The selection is cleared before navigating, so the route's id is the only lead the
            // detail page gets.
            viewModel.selectedPlaylistState.value = null
            // Uri.encode keeps an id with slashes or spaces inside one route segment.
            navController.navigate("playlist_detail/" + Uri.encode(playlist.id))
        }
    }

    /** The list a tapped track plays in: the first of [lists] that holds it. */
    private fun trackListOf(track: Track, vararg lists: List<Track>): List<Track> =
        lists.firstOrNull { list -> list.any { it.id == track.id } } ?: listOf(track)
}

/** The flow's value as a MutableState the feed reads (and may set for the moment). */
@Composable
private fun <T> StateFlow<T>.mirror(): MutableState<T> {
    // Collection starts from the flow's current value, so the first composition already has data.
    val current by collectAsStateWithLifecycle()
    // Keyed on the flow, so a different flow instance gets a fresh state.
    val state = remember(this) { mutableStateOf(current) }
    // Any value the feed wrote into the state lasts only until this line runs again on the next
    // recomposition.
    state.value = current
    return state
}
