/*
 * Shows the library screen with party extras by collecting several view-model flows and passing
 * their current values, together with callbacks, into libraryContent. Each flow is collected with
 * collectAsStateWithLifecycle, and its value is read while the call's arguments are built, so any
 * new emission recomposes the screen. Most callbacks wrap the navigator or view model in a handler
 * object with a numeric code and call it at once with the event's argument.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.dispatch2.AppNavigator
import app.dispatch2.RouteNavAction
import app.home.NavigationAction
import app.viewmodel.ViewModelAction
import app.ui.components.libraryContent
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile

/**
 * Implements the composable content lambda type, so an instance can be passed where a composable
 * (AnimatedContentScope, NavBackStackEntry) -> Unit is expected. Its constructor values stay fixed
 * for the instance, except isPlaying, whose value is read on each composition.
 */
class PartyNowPlayingRoute(
    val viewModel: MainViewModel,
    val track: Track?,
    val profile: UserProfile,
    val isHost: Boolean,
    val navigator: AppNavigator,
    val onQueueAction: (QueueDestination) -> Unit,
    val onSuggestionAction: (Track) -> Unit,
    val isPlaying: MutableState<Boolean>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Neither scope nor entry is read; all inputs come from the constructor and the collected
     * flows.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each State below is read through .value in the libraryContent call, so the composition
        // subscribes to it; collection pauses while the lifecycle is below STARTED.
        val playlists = viewModel.library.playlistsFlow.collectAsStateWithLifecycle()
        val followedArtists = viewModel.library.followedArtistsFlow.collectAsStateWithLifecycle()
        val savedAlbums = viewModel.library.savedAlbumsFlow.collectAsStateWithLifecycle()
        val likedTrackIds = viewModel.library.likedIdsFlow.collectAsStateWithLifecycle()
        val suggestedTracks = viewModel.partyViewModel.coordinator.suggestedPartyTracks.collectAsStateWithLifecycle()
        val isSyncing = viewModel.library.syncingFlow.collectAsStateWithLifecycle()
        // getDownloadedTracks() runs on every recomposition, and collection is keyed on the flow
        // it returns.
        val downloadedTracks = viewModel.downloadCoordinator.getDownloadedTracks().collectAsStateWithLifecycle()
        // currentTrackId is null when track is null, and party controls follow isHost. Each
        // callback builds a new handler for every event instead of reusing one. onCreatePlaylist
        // trims both text fields first, so a title of "  Road Mix " is stored as "Road Mix", while
        // isPublic passes through unchanged.
        libraryContent(
            userProfile = profile,
            playlists = playlists.value,
            followedArtists = followedArtists.value,
            savedAlbums = savedAlbums.value,
            queueCount = likedTrackIds.value.size,
            partyTracks = suggestedTracks.value,
            likedTrackIds = likedTrackIds.value,
            currentTrackId = track?.id,
            partyControlsEnabled = isHost,
            onBack = { RouteNavAction(navigator, 10)() },
            onQueueAction = { onQueueAction(QueueDestination.Queue) },
            onVideoPlayback = { RouteNavAction(navigator, 13)() },
            onArtistDiscographySelected = { RouteNavAction(navigator, 8)() },
            onQueueStatsToggled = { RouteNavAction(navigator, 9)() },
            onPresenceExpanded = { NavigationAction(navigator, 7)(it) },
            onPartyCreate = { DetailNavigationHandler(viewModel, navigator, 2)(it) },
            onPartyJoin = { DetailNavigationHandler(viewModel, navigator, 3)(it) },
            onFollowArtist = { ViewModelAction(viewModel, 28)(it) },
            onUnfollowArtist = { ViewModelAction(viewModel, 29)(it) },
            onPartyTrackAction = { action -> onSuggestionAction(action) },
            onViewAllPlaylists = { RouteNavAction(navigator, 11)() },
            onViewAllAlbums = { RouteNavAction(navigator, 12)() },
            onCategorySelected = { filter -> LibraryActionHandler(viewModel, 0)(filter) },
            onSortToggled = { LibraryActionHandler(viewModel, 1)(it) },
            onViewModeToggled = { LibraryActionHandler(viewModel, 2)(it) },
            isPlaying = isPlaying.value,
            onResumePlayback = viewModel.partyViewModel.coordinator::addPlaylistToParty,
            isRefreshingSuggestions = isSyncing.value,
            onRefreshSuggestions = viewModel.library::refresh,
            onCreatePlaylist = { title, description, isPublic -> viewModel.library.createPlaylist(title.trim(), description.trim(), isPublic) },
            downloadedTracks = downloadedTracks.value,
        )
    }
}

/** Where the library's queue tile leads: the route it opens. */
enum class QueueDestination(val route: String) {
    /**
     * This route only ever sends Queue, which carries the route string "queue".
     */
    Queue("queue"),
}
