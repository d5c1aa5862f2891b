package app.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.dispatch2.AppNavigator
import app.search.SearchViewModel
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The sidebar's destination action: the same as the bottom dock's. */
typealias SidebarItemAction = DockNavigateAction

/** A picker launch (kind as in [PickerLauncher]). */
typealias LauncherAction = PickerLauncher

/** Closes the track options sheet: no track selected, no track list ([StateResetAction] kind 0). */
typealias TrackSheetDismissAction = StateResetAction

/** From the track options sheet to the new-playlist dialog ([ClearPartyAction] kind 0). */
typealias TrackSheetDialogAction = ClearPartyAction

/** The tab actions open album pages through [NavigationAction] (modes 3, 10, 11 take an album id). */
internal typealias NavigationCallback = NavigationAction

/** A [StateSetterLambda] for [state]; the case picks the value type it stores. */
@Suppress("UNCHECKED_CAST")
fun StateSetter(state: MutableState<*>, caseIndex: Int): StateSetterLambda =
    StateSetterLambda(caseIndex, state as MutableState<Any?>)

/** Dismisses a dialog held in [state]: kind 1 sets the flag false, kind 2 clears the value. */
@Suppress("UNCHECKED_CAST")
fun StateResetAction(state: MutableState<*>, kind: Int): () -> Unit = {
    if (kind == 1) (state as MutableState<Boolean>).value = false else (state as MutableState<Any?>).value = null
}

/** The artist page shows [artist]: the search view model loads it. */
fun SearchViewModel.setArtist(artist: Artist) = selectArtist(artist)

/**
 * Opens a main destination from the bottom dock (kind 0) or the sidebar (kind 1): closes the
 * full-screen player held in [playerExpanded], dismisses the snackbar shown, and navigates as the
 * tabs do (back to the start keeping its state, one copy on top, its saved state restored).
 */
class DockNavigateAction(
    private val scope: CoroutineScope,
    private val navigator: AppNavigator,
    private val playerExpanded: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(route: String) {
        playerExpanded.value = false
        scope.launch { snackbarHostState.currentSnackbarData?.dismiss() }
        if (navigator.currentDestination?.route == route) return
        navigator.navigate(route) {
            popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}

/** Confirms the new-playlist dialog: creates the playlist named as typed and closes the dialog. */
class PlaylistDialogConfirmAction(
    private val viewModel: MainViewModel,
    private val dialogShown: MutableState<Boolean>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(name: String) {
        val title = name.trim()
        if (title.isNotEmpty()) viewModel.library.createPlaylist(title)
        dialogShown.value = false
    }
}

/**
 * A playlist chosen in the track options sheet: receives the sheet's track list when it has one,
 * else the selected track; then the sheet closes.
 */
class TrackSheetSelectAction(
    private val hasTracks: Boolean,
    private val viewModel: MainViewModel,
    private val tracks: List<Track>,
    private val selected: Track,
    private val selectedTrack: MutableState<Track?>,
    private val trackList: MutableState<List<Track>>
) : (Playlist) -> Unit {
    override fun invoke(playlist: Playlist) {
        viewModel.library.addTracksToPlaylist(playlist.id, if (hasTracks) tracks else listOf(selected))
        selectedTrack.value = null
        trackList.value = emptyList()
    }
}
