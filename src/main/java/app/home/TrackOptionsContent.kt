/*
 * Renders one of two composables by kind. Kind 0 shows the mini player for a track, wiring its
 * callbacks to the view model and navigator, and any other kind shows the account settings section
 * built around a profile. The item and navigator parameters are untyped, so each branch casts them
 * to what it needs and throws if the caller passed another type. The shared MutableState holders
 * are either read here or handed on to the profile content.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.dispatch2.AppNavigator
import app.dispatch2.RouteNavAction
import app.ui.components.ComposeScreens
import app.ui.screens.settingsSection
import app.ui.screens2.ProfileScreenContent
import app.viewmodel.MultiActionThunk
import app.viewmodel.StateReader
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile

class TrackOptionsContent(
    private val kind: Int,
    private val item: Any?,
    private val visibleState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val likedIdsState: MutableState<Set<String>>,
    private val queueIdsState: MutableState<Set<String>>,
    private val viewModel: MainViewModel,
    private val premiumState: MutableState<Boolean>,
    private val queueState: MutableState<Boolean>,
    // AppNavigator for kind 0, an extra MutableState for the profile section
    private val navigator: Any?
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Reading these state values during composition makes this recompose when player
                // visibility, expansion, likes or queue contents change.
                val shouldShowPlayer = visibleState.value
                val isFullScreenPlayer = expandedState.value
                val track = item as Track
                // The liked and queued flags are plain set lookups by track id, so a track absent
                // from a set shows as not liked or not queued.
                val isLiked = likedIdsState.value.contains(track.id)
                val isQueued = queueIdsState.value.contains(track.id)
                val snackbarHostState = premiumState.value
                val appNavigator = navigator as AppNavigator
                ComposeScreens.MiniPlayer(
                    track, shouldShowPlayer, isFullScreenPlayer, viewModel.miniPlayerState, isLiked,
                    RouteNavAction(appNavigator, 3),
                    StateReader(viewModel, 24),
                    TrackAction(viewModel, track, 0),
                    StateReader(viewModel, 25),
                    StateReader(viewModel, 26),
                    MultiActionThunk(3, track, queueState),
                    TrackAction(viewModel, track, 1),
                    snackbarHostState,
                    TrackAction(viewModel, track, 2),
                    TrackClickAction(viewModel, track, appNavigator, 0),
                    isQueued,
                    TrackAction(viewModel, track, 3)
                )
            }

            else -> {
                // This branch passes every state holder on to the profile content and casts
                // navigator to a MutableState.
                val profile = item as UserProfile
                settingsSection(
                    "Account & Sonora Pro",
                    t4.a_2.v(),
                    ProfileScreenContent(
                        profile, visibleState, expandedState, likedIdsState, queueIdsState,
                        viewModel, premiumState, queueState, navigator as MutableState<*>
                    )
                )
            }
        }
    }
}
