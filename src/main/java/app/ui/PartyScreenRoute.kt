/*
 * Hosts two screens in one route type: a playlist-import screen and a party screen. Which one is
 * shown is fixed by the constructor used, which stores a mode code and an Any-typed target. invoke
 * branches on the mode and casts the target back to the type that constructor stored. Each branch
 * collects its own flows and passes their values and callbacks to one screen composable.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.dispatch2.AppNavigator
import app.dispatch2.RouteNavAction
import app.home.ImportActions
import app.viewmodel.StateReader
import app.party.ui.PartyComposables
import app.ui.screens.AppScreens
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.UserProfile

/**
 * There is no primary constructor. Each secondary constructor assigns all four fields, and it sets
 * visibilityMode together with a targetState of the matching type.
 */
class PartyScreenRoute : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    // 0: playlist import screen (targetState is a Context), 1: party screen (targetState is a UserProfile)
    val visibilityMode: Int
    /**
     * The view model shared by both branches; they read different coordinators from it.
     */
    val receiver: MainViewModel
    /**
     * Passed to RouteNavAction for back navigation and, in party mode, to leaveParty.
     */
    val navController: AppNavigator
    /**
     * Holds a Context in mode 0 and a UserProfile in mode 1; invoke depends on that pairing for
     * its casts.
     */
    val targetState: Any

    /**
     * Import mode. The Context is kept for file import, service connection and importing the
     * selection.
     */
    constructor(viewModel: MainViewModel, navigator: AppNavigator, context: Context) {
        visibilityMode = 0
        receiver = viewModel
        navController = navigator
        targetState = context
    }

    /**
     * Party mode. Only the profile's name reaches the screen.
     */
    constructor(viewModel: MainViewModel, userProfile: UserProfile, navigator: AppNavigator) {
        visibilityMode = 1
        receiver = viewModel
        targetState = userProfile
        navController = navigator
    }

    /**
     * Neither scope nor entry is read; the branch depends only on the constructor's state.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only 0 and 1 can be set, so else here means party mode.
        when (visibilityMode) {
            0 -> {
                val viewModel = receiver
                // playlistImportCoordinator.value is read again at every use in this branch, not
                // cached.
                val importState by viewModel.playlistImportCoordinator.value.playlistImportState.collectAsStateWithLifecycle()
                // This cast cannot fail here, because mode 0 is only ever set together with a
                // Context.
                val context = targetState as Context
                // The lambdas read playlistImportCoordinator.value when they are called. The bound
                // reference for onPlaylistSelected fixes the coordinator held at the moment this
                // composition builds the argument.
                AppScreens.ImportPlaylistScreen(
                    state = importState,
                    onBackClick = { RouteNavAction(navController, 14)() },
                    onImportClick = { viewModel.playlistImportCoordinator.value.importSelectedPlaylists(context) },
                    onImportFile = ImportActions(viewModel, context, 0),
                    onPlaylistSelected = viewModel.playlistImportCoordinator.value::togglePlaylistSelection,
                    onLoad = { viewModel.playlistImportCoordinator.value.connectImportService(context) },
                    onFilter = { LibraryActionHandler(viewModel, 3)(it) },
                    onToggle = { LibraryActionHandler(viewModel, 4)(it) },
                    onBack = { StateReader(viewModel, 28)() },
                )
            }

            else -> {
                val viewModel = receiver
                // Each by-delegated state below is read while building PartyScreen's arguments,
                // so any emission recomposes this branch. Collection pauses while the lifecycle is
                // below STARTED.
                val partyViewModel = viewModel.partyViewModel
                // Party state, search query and results, and the import flag come from the
                // coordinator. The queue comes from partyViewModel, and playlists come from the
                // library.
                val partyCoordinator = partyViewModel.coordinator
                val partyState by partyCoordinator.partyState.collectAsStateWithLifecycle()
                val partySearchQuery by partyCoordinator.partySearchQuery.collectAsStateWithLifecycle()
                val partySearchResults by partyCoordinator.partySearchResults.collectAsStateWithLifecycle()
                val partyTracks by partyViewModel.partyQueueTracks.collectAsStateWithLifecycle()
                val playlists by viewModel.library.playlistsFlow.collectAsStateWithLifecycle()
                // Feeds playlistsLoading, so the playlist picker reflects an import in progress.
                val isImportingPlaylist by partyCoordinator.isImportingPlaylist.collectAsStateWithLifecycle()
                // Mode 1 is only set together with a UserProfile, so this cast holds.
                val userProfile = targetState as UserProfile
                // Most callbacks are bound references to partyViewModel and forward the screen's
                // arguments unchanged. onLeave is a lambda because leaveParty also needs the
                // navigator.
                PartyComposables.PartyScreen(
                    state = partyState,
                    profileName = userProfile.name,
                    searchQuery = partySearchQuery,
                    searchResults = partySearchResults,
                    onBack = { RouteNavAction(navController, 24)() },
                    onCreate = partyViewModel::createParty,
                    onJoin = partyViewModel::joinParty,
                    onLeave = { partyViewModel.leaveParty(navController) },
                    onSearch = partyViewModel::updatePartySearch,
                    onAddTrack = partyViewModel::addTrackToParty,
                    onPlayTrack = partyViewModel::playPartyTrack,
                    onRemoveTrack = partyViewModel::removePartyTrack,
                    onMoveTrack = partyViewModel::movePartyTrack,
                    onPlayPause = partyViewModel::togglePartyPlayback,
                    onPrevious = partyViewModel::previousPartyTrack,
                    onNext = partyViewModel::nextPartyTrack,
                    onListenAlongChanged = partyViewModel::setPartyListenAlong,
                    onGuestControlsChanged = partyViewModel::setPartyGuestControls,
                    queue = partyTracks,
                    playlists = playlists,
                    playlistsLoading = isImportingPlaylist,
                    onPlaylistSelected = partyViewModel::importPlaylistToParty,
                    onReorder = partyViewModel::movePartyTrackById,
                    onClearQueue = partyViewModel::clearPartyQueue,
                    onOpenTrack = partyViewModel::openPartyTrack,
                )
            }
        }
    }
}
