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
import app.ui.components.NewPlaylistDialog
import app.ui.components.showBottomNavBar
import app.ui.components2.PartyInviteBanner
import app.ui.components2.TrackOptionsSheet
import app.ui.components2.UpdateDialog
import app.ui.flow.ActivityLauncher
import app.ui.flow.AppSnackbarHost
import app.home.StateResetAction
import app.home.MainNavHost as HomeScreen
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.search.SearchViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import app.ui.components.ComposeScreens
import kotlinx.coroutines.flow.StateFlow
import com.example.spotifyclone.model.PartyInviteNotification
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import app.viewmodel.services
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import app.ui.AppNavGraph
import app.ui.DetailNavigationHandler
import app.ui.artist.UiStateHolder

/**
 * Holds the home screen's state as MutableState objects shared with the caller, so the callbacks
 * built here write their changes back to that same state.
 */
class HomeContent(val isCompact: Boolean, val isEmbedded: Boolean, val greeting: String, val selectedItem: MutableState<Boolean>, val coroutineScope: CoroutineScope, val navigator: AppNavigator, val profile: UserProfile, val showAvatar: Boolean, val listState: AppSnackbarHost, val viewModel: MainViewModel, val playbackState: SettingsViewModel, val inviteLauncher: ActivityLauncher, val notificationLauncher: ActivityLauncher, val isPlayerVisible: Boolean, val bottomPadding: Float, val currentTrack: MutableState<Track?>, val isPlaying: MutableState<Boolean>, val isShuffled: MutableState<Boolean>, val isRepeating: MutableState<Boolean>, val queue: MutableState<List<Track>>, val isExpanded: MutableState<Boolean>, val selectedTrack: MutableState<Track?>, val trackList: MutableState<List<Track>>, val onItemClick: MutableState<Any?>, val isLoading: MutableState<Boolean>, val isFavorite: MutableState<Boolean>, val updateInfo: MutableState<AppUpdateInfo?>) : Function3<PaddingValues, Composer, Int, Unit> {
    /** The Scaffold's content slot: runs [content] with the slot's Composer. */
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        app.ui.screens.runWith(composer) { content(innerPadding) }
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
        // The first commit's step adds the tracks (or the selected one) and resets both states.
        @Suppress("UNCHECKED_CAST")
        PlaylistTrackUpdater(hasTracks, viewModel, tracks, selected, selectedTrack as MutableState<Any?>, trackList as MutableState<Any?>)
            .invoke(playlist.id)
    }
}

/**
 * The mini player of the main screen for [track]: a tap opens the player, the menu reaches the
 * queue, the options sheet (add to a playlist, through [selectedTrack]), the artist, shuffle and
 * the player's sleep timer (its choice of minutes in a dialog).
 */
@Composable
fun MiniPlayer(
    viewModel: MainViewModel,
    track: Track,
    navigator: AppNavigator,
    isPlaying: MutableState<Boolean>,
    isBuffering: MutableState<Boolean>,
    likedIds: State<Set<String>>,
    progress: StateFlow<Int>,
    shuffle: MutableState<Boolean>,
    selectedTrack: MutableState<Track?>
) {
    val sleepDialog = remember { mutableStateOf(false) }
    ComposeScreens.MiniPlayer(
        track, isPlaying.value, isBuffering.value, progress, likedIds.value.contains(track.id),
        { navigator.navigate("player") },
        { viewModel.togglePlayPause() },
        { TrackIdAction(viewModel, track, 0).invoke() },
        { viewModel.skipToNext() },
        { viewModel.skipToPrevious() },
        { navigator.navigate("queue") },
        { selectedTrack.value = track },
        shuffle.value,
        {
            shuffle.value = !shuffle.value
            viewModel.shuffleEnabled.value = shuffle.value
        },
        TrackClickAction(viewModel, track, navigator, 2),
        viewModel.playbackViewModel.selectedDevice.collectAsState().value != null,
        { sleepDialog.value = true }
    )
    // The sleep timer's choice (the first commit's SwitchableScreenLambda 0, PlayerScreens.DurationSheet):
    // after the chosen minutes playback fades out and pauses.
    app.ui.screens2.SwitchableScreenLambda(sleepDialog.value, { sleepDialog.value = false }, viewModel, 0, 0).invoke(androidx.compose.runtime.currentComposer, 0)
}

/** The invite banner's accept: answers [notification] and, once joined, opens the party. */
class InviteNavigateAction(
    private val notification: PartyInviteNotification?,
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
    private val navigator: AppNavigator,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val invite = notification ?: return
        scope.launch { AcceptPartyInviteAction(viewModel, invite, navigator)() }
    }
}

/** The invite banner's decline: answers [notification] with no. */
class InviteAction(
    private val notification: PartyInviteNotification?,
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val invite = notification ?: return
        scope.launch { DeclinePartyInviteAction(viewModel, invite)() }
    }
}

/**
 * The listening party's bar above the mini player: the room, who is in it and the connection;
 * a tap opens the party. Nothing shows outside a party.
 */
@Composable
fun PlayerBar(viewModel: MainViewModel, navigator: AppNavigator) {
    val party = viewModel.services().party.partyState.collectAsState().value
    if (party.roomCode.isBlank()) return
    Surface(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp).fillMaxWidth().clickable { navigator.openParty() },
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.secondaryContainer
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text("Party ${party.roomCode}", fontWeight = FontWeight.SemiBold)
            val status = when {
                party.isReconnecting -> "Riconnessione…"
                party.isConnecting -> "Connessione…"
                party.isConnected -> "${party.participants.size} partecipanti"
                else -> "Non connesso"
            }
            Text(status, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The main screen's destinations: a NavHost on [navigator] over [AppNavGraph]'s routes, starting
 * at "home". A track's menu in any route ([onSelectTrack]) opens the options sheet the main
 * screen draws over them. The new-playlist dialog ([playlistDialogShown], [onShowPlaylistDialog]),
 * the sheet's track list ([onSelectTracks]) and the two pickers ([onPickAudio], [onPickImage])
 * belong to that screen as well and are handed on with it.
 */
@Composable
fun MainNavHost(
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
    val libraryState = remember { mutableStateOf(false) }
    val libraryItems = remember { mutableStateOf(false) }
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
            // The local-files playlist's "Importa brani": the audio picker.
            { onPickAudio() },
            onPickImage, isOffline, onAlbumClick, settings,
            queue,
        ),
    )
    // The routes' Pro prompts (appRouter); its upgrade button opens the settings, as NavigationAction 4 does.
    app.party.ui.PartyComposables.DialogHost(appRouter) { navigator.navigate("settings") }
}

/** MainNavHost as its restart lambda (app.ui.TrackMenuInvoker) calls it from Java, with the caller's composer. */
fun mainNavHostWith(
    navigator: AppNavigator, viewModel: MainViewModel, settings: SettingsViewModel, track: Track?, isPlaying: Boolean, isShuffled: Boolean, isOffline: Boolean,
    profile: UserProfile, isPremium: Boolean, queue: List<Track>, playlistDialogShown: Boolean, onShowPlaylistDialog: (Any?) -> Unit, selectedTrack: Track?,
    onSelectTrack: (Any?) -> Unit, onSelectTracks: (Any?) -> Unit, snackbarHostState: SnackbarHostState, scope: CoroutineScope, onPickAudio: () -> Any?,
    onPickImage: (Any?) -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
) = app.ui.screens.runWith(composer) {
    app.home.MainNavHost(navigator, viewModel, settings, track, isPlaying, isShuffled, isOffline, profile, isPremium, queue, playlistDialogShown, onShowPlaylistDialog,
        selectedTrack, onSelectTrack, onSelectTracks, snackbarHostState, scope, onPickAudio, onPickImage)
}
