package app.home

import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.update.AppUpdateInfo
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import app.dispatch2.AppNavigator
import app.dispatch2.LauncherStateAction
import app.party.InviteAction
import app.party.InviteNavigateAction
import app.ui.components.NewPlaylistDialog
import app.ui.components.showBottomNavBar
import app.ui.components2.PartyInviteBanner
import app.ui.components2.TrackOptionsSheet
import app.ui.components2.UpdateDialog
import app.ui.flow.ActivityLauncher
import app.ui.flow.AppSnackbarHost
import app.home.StateResetAction
import app.ui.player.PlayerBar
import app.ui.screens.HomeScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the home screen's state as MutableState objects shared with the caller, so the callbacks
 * built here write their changes back to that same state.
 */
class HomeContent(val isCompact: Boolean, val isEmbedded: Boolean, val greeting: String, val selectedItem: MutableState<Boolean>, val coroutineScope: CoroutineScope, val navigator: AppNavigator, val profile: UserProfile, val showAvatar: Boolean, val listState: AppSnackbarHost, val viewModel: MainViewModel, val playbackState: SettingsViewModel, val inviteLauncher: ActivityLauncher, val notificationLauncher: ActivityLauncher, val isPlayerVisible: Boolean, val bottomPadding: Float, val currentTrack: MutableState<Track?>, val isPlaying: MutableState<Boolean>, val isShuffled: MutableState<Boolean>, val isRepeating: MutableState<Boolean>, val queue: MutableState<List<Track>>, val isExpanded: MutableState<Boolean>, val selectedTrack: MutableState<Track?>, val trackList: MutableState<List<Track>>, val onItemClick: MutableState<Any?>, val isLoading: MutableState<Boolean>, val isFavorite: MutableState<Boolean>, val updateInfo: MutableState<AppUpdateInfo?>) : Function3<PaddingValues, Composer, Int, Unit> {
    /** The Scaffold's content slot: runs [content] with the slot's Composer. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { content(innerPadding) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    fun content(innerPadding: PaddingValues) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The sidebar is shown only when the layout is neither compact nor embedded.
            if (!isCompact && !isEmbedded) {
                val onItemSelected = remember(selectedItem, coroutineScope, navigator) {
                    SidebarItemAction(coroutineScope, navigator, selectedItem, listState, 1)
                }
                showBottomNavBar(greeting, onItemSelected, profile.name, profile.avatarUrl, showAvatar, null)
            }
            // Embedded layouts skip the top inset; the bottom inset is never applied here
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(
                        start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
                        top = if (isEmbedded) 0.dp else innerPadding.calculateTopPadding(),
                        end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = 0.dp
                    )
            ) {
                // Reading each .value here makes this composable recompose when that state
                // changes. The setters are remembered without keys, so each keeps its first
                // instance for the life of this composition.
                HomeScreen(
                    navigator,
                    viewModel,
                    playbackState,
                    currentTrack.value,
                    isPlaying.value,
                    isShuffled.value,
                    isRepeating.value,
                    profile,
                    selectedItem.value,
                    queue.value,
                    isExpanded.value,
                    remember { StateSetter(isExpanded, 2) },
                    selectedTrack.value,
                    remember { StateSetter(selectedTrack, 0) },
                    remember { StateSetter(trackList, 1) },
                    listState,
                    coroutineScope,
                    remember(inviteLauncher) { LauncherAction(inviteLauncher, 0) },
                    remember(notificationLauncher) { LauncherStateAction(3, notificationLauncher, onItemClick) }
                )
                // Overlays sit bottom-centre, 6 dp above bottomPadding. For example, a
                // bottomPadding of 56 places them 62 dp from the bottom.
                if (!isEmbedded) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = (bottomPadding + 6).dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only the first pending invite is shown. An empty list yields null, which
                        // is passed straight to the banner.
                        val notification = viewModel.partyManager.inviteNotifications.collectAsState().value.firstOrNull()
                        // Keyed on notification, so both invite actions are rebuilt whenever the
                        // first invite changes and always act on the one being shown.
                        val onInviteNavigate = remember(notification, coroutineScope, viewModel, navigator) {
                            InviteNavigateAction(notification, coroutineScope, viewModel, navigator, 1)
                        }
                        val onInviteAction = remember(notification, coroutineScope, viewModel) {
                            InviteAction(notification, coroutineScope, viewModel, 2)
                        }
                        PartyInviteBanner(notification, onInviteNavigate, onInviteAction, null)
                        androidx.compose.animation.AnimatedVisibility(
                            visible = isPlayerVisible,
                            enter = fadeIn() + expandVertically(),
                            exit = fadeOut() + shrinkVertically()
                        ) {
                            PlayerBar(viewModel, navigator)
                        }
                        // Copied into a local so the null check smart-casts for MiniPlayer.
                        val track = currentTrack.value
                        if (track != null) {
                            val favorites = viewModel.library.likedIds.collectAsState()
                            val progress = viewModel.positionSeconds
                            // visible is always true, so the exit transition never runs. The mini
                            // player disappears when the track becomes null and this branch is
                            // dropped.
                            androidx.compose.animation.AnimatedVisibility(
                                visible = true,
                                enter = slideInVertically(initialOffsetY = { it }),
                                exit = slideOutVertically(targetOffsetY = { it })
                            ) {
                                MiniPlayer(viewModel, track, navigator, isPlaying, isLoading, favorites, progress, isFavorite, selectedTrack)
                            }
                        }
                    }
                }
                // The new-playlist dialog stays up while isExpanded is true.
                if (isExpanded.value) {
                    val onDismiss = remember { StateResetAction(isExpanded, 1) }
                    val onConfirm = remember(viewModel) { PlaylistDialogConfirmAction(viewModel, isExpanded, 0) }
                    NewPlaylistDialog(onDismiss, onConfirm)
                }
                val selected = selectedTrack.value
                if (selected != null) {
                    val playlists = viewModel.library.playlists.collectAsState()
                    val hasTracks = trackList.value.isNotEmpty()
                    val tracks = trackList.value
                    val onDismiss = remember { TrackSheetDismissAction(selectedTrack, trackList, 0) }
                    // Keyed on the current list and its emptiness, so a selection always uses the
                    // tracks shown in the sheet rather than an earlier list.
                    val onSelect = remember(hasTracks, viewModel, tracks, selected) {
                        TrackSheetSelectAction(hasTracks, viewModel, tracks, selected, selectedTrack, trackList)
                    }
                    val onNewPlaylist = remember { TrackSheetDialogAction(selectedTrack, trackList, isExpanded, 0) }
                    val onFirstAction = remember(viewModel, selected) { TrackAction(viewModel, selected, selectedTrack, 0) }
                    // The favourite flag is read on each recomposition so the sheet reflects its
                    // current value.
                    val favorite = isFavorite.value
                    val onSecondAction = remember(viewModel, selected) { TrackAction(viewModel, selected, selectedTrack, 1) }
                    TrackOptionsSheet(selected, playlists.value, onDismiss, onSelect, onNewPlaylist, onFirstAction, favorite, onSecondAction)
                }
                // The update dialog is shown while updateInfo is non-null.
                val update = updateInfo.value
                if (update != null) {
                    val onDismiss = remember { StateResetAction(updateInfo, 2) }
                    UpdateDialog(update, onDismiss)
                }
            }
        }
    }
}
