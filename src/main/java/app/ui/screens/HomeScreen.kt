package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import app.dispatch2.AppNavigator
import app.ui.AppNavGraph
import app.ui.DetailNavigationHandler
import app.ui.artist.UiStateHolder
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import kotlinx.coroutines.CoroutineScope

/**
 * The main screen's destinations: a NavHost on [navigator] over [AppNavGraph]'s routes, starting
 * at "home". A track's menu in any route ([onSelectTrack]) opens the options sheet the main
 * screen draws over them. The new-playlist dialog ([playlistDialogShown], [onShowPlaylistDialog]),
 * the sheet's track list ([onSelectTracks]) and the two pickers ([onPickAudio], [onPickImage])
 * belong to that screen as well and are handed on with it.
 */
@Composable
fun HomeScreen(
    navigator: AppNavigator,
    viewModel: MainViewModel,
    settings: SettingsViewModel,
    track: Track?,
    isPlaying: Boolean,
    isShuffled: Boolean,
    isOffline: Boolean,
    profile: UserProfile,
    isPremium: Boolean,
    queue: List<Track>,
    playlistDialogShown: Boolean,
    onShowPlaylistDialog: (Any?) -> Unit,
    selectedTrack: Track?,
    onSelectTrack: (Any?) -> Unit,
    onSelectTracks: (Any?) -> Unit,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    onPickAudio: () -> Any?,
    onPickImage: (Any?) -> Unit
) {
    val context = LocalContext.current
    val libraryState = remember { mutableStateOf<Any?>(null) }
    val libraryItems = remember { mutableStateOf<Any?>(null) }
    val appRouter = remember { UiStateHolder() }
    val onArtistClick = remember(viewModel, navigator) { DetailNavigationHandler(viewModel, navigator, 0) }
    val onAlbumClick = remember(viewModel, navigator) { DetailNavigationHandler(viewModel, navigator, 1) }
    val onPlaylistClick = remember(viewModel, navigator) { DetailNavigationHandler(viewModel, navigator, 4) }
    NavHost(
        navController = navigator,
        startDestination = "home",
        builder = AppNavGraph(
            viewModel, track, isPlaying, navigator,
            onArtistClick, onAlbumClick, onPlaylistClick,
            onSelectTrack,
            context, libraryState, appRouter, profile, scope, snackbarHostState,
            true, onPlaylistClick, libraryItems,
            { navigator.navigate("playlist_import") },
            onPlaylistClick, isOffline, onAlbumClick, settings,
            queue,
        ),
    )
}
