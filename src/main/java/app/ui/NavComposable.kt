/*
 * Supplies the content for a navigation destination, usable wherever a composable taking an
 * AnimatedContentScope and a back-stack entry is expected. Each call branches once on irrelevant.
 * Variant 0 collects the liked-track list and the liked and downloaded id sets from the view
 * model. Any other value reads a genre name from the entry's arguments and collects liked ids.
 * Both branches wrap the view model, navigator and selection callback into remembered action
 * objects, then pass them, with the playing track's id, to a screen composable.
 */
package app.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.dispatch2.AppNavigator
import app.dispatch2.RouteNavAction
import app.home.NavigationAction
import app.ui.artist.ActionForwarder
import app.ui.components.ComposeScreens
import app.ui.components.showLikedTracks
import app.viewmodel.ActionHandler
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/** Destination content: the liked-tracks screen (variant 0) or the genre screen named by the "genreName" argument. */
class NavComposable(
    val coordinator: MainViewModel,
    val track: Track?,
    val trackCallbacks: AppNavigator,
    val onSelect: (Track) -> Unit,
    val onAdd: (Track) -> Unit,
    val onRemove: (Track) -> Unit,
    val onOpen: (String) -> Unit,
    val irrelevant: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (irrelevant) {
            0 -> {
                // collectAsStateWithLifecycle pauses collection while the lifecycle is below
                // STARTED, so these states update only while the destination is active.
                val tracksState = coordinator.libraryRepository.likedTracksFlow.collectAsStateWithLifecycle()
                val likedIdsState = coordinator.currentState().library.likedTrackIds.collectAsStateWithLifecycle()
                val downloadedIdsState = coordinator.currentState().library.downloadedTrackIds.collectAsStateWithLifecycle()

                // Re-runs whenever the liked-track list changes.
                LaunchedEffect(tracksState.value) {
                    // Pushes each new list back into the view model. Because the effect is keyed
                    // on the value, a new list relaunches it and cancels any run still in
                    // progress.
                    coordinator.onLikedTracksChanged(tracksState.value)
                }

                // Each remember is keyed on the objects its action captures. A new action is built
                // only when one of those inputs changes; otherwise recomposition reuses the same
                // instance, so the screen receives stable callbacks.
                val onTrackAct = remember(trackCallbacks) { RouteNavAction(trackCallbacks, 20) }
                // These two capture the State holder itself rather than a snapshot of its value,
                // and they are rebuilt only if that holder or the view model changes.
                val onAddT = remember(coordinator, tracksState) { TrackListAction(1, tracksState, coordinator) }
                val onDownload = remember(tracksState, coordinator) { TrackListCommand(0, tracksState, coordinator) }
                val onFav = remember(coordinator) { CoordinatorAction(coordinator, 8) }
                val onPlayPause = remember(coordinator) { CoordinatorAction(coordinator, 9) }
                val onSelectAct = remember(onSelect) { ActionForwarder(onSelect, 3) }

                // When track is null, the screen receives null as the current track id.
                showLikedTracks(
                    tracksState.value,
                    likedIdsState.value,
                    downloadedIdsState.value,
                    track?.id,
                    onTrackAct,
                    onAddT,
                    onDownload,
                    onFav,
                    onPlayPause,
                    onSelectAct,
                    onAdd,
                    onRemove,
                    onOpen,
                )
            }
            else -> {
                // A missing arguments bundle or key yields an empty name instead of throwing.
                // Uri.decode then undoes percent-encoding, so "Hip%20Hop" becomes "Hip Hop".
                val genreName = Uri.decode(backStackEntry.arguments?.getString("genreName") ?: "")
                // Unlike variant 0, liked ids here come from the repository flow, not from the
                // view model's current state.
                val likedIdsState = coordinator.libraryRepository.likedIdsFlow.collectAsStateWithLifecycle()
                val onTrackAct = remember(trackCallbacks) { NavigatorCommand(trackCallbacks, 3) }
                val onPlayPause = remember(trackCallbacks) { NavigationAction(trackCallbacks, 16) }
                val onToggle = remember(coordinator) { ActionHandler(coordinator, 6) }
                val onTrackAction = remember(coordinator) { CoordinatorAction(coordinator, 21) }
                val onSelectAct = remember(onSelect) { ActionForwarder(onSelect, 7) }
                ComposeScreens.LibraryScreen(
                    genreName,
                    likedIdsState.value,
                    track?.id,
                    onTrackAct,
                    onPlayPause,
                    onToggle,
                    onTrackAction,
                    onSelectAct,
                    onAdd,
                    onRemove,
                    onOpen,
                )
            }
        }
    }
}
