package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.dispatch2.AppNavigator
import app.ui.components.libraryContent
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile

/**
 * Implements the composable content-lambda type of a navigation destination, so an instance can be
 * passed where (AnimatedContentScope, NavBackStackEntry) -> Unit content is expected. Neither
 * argument is read.
 */
class PartyNowPlayingRoute(
    val viewModel: MainViewModel,
    val track: Track?,
    val profile: UserProfile,
    val isHost: Boolean,
    val navigator: AppNavigator,
    val onQueueAction: (QueueDestination) -> Unit,
    val onSuggestionAction: (TrackRowAction) -> Unit,
    val isPlaying: MutableState<Boolean>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each flow is collected only while the lifecycle is at least STARTED. Reading .value in
        // the call below makes this route recompose whenever any of them emits.
        val playlists = viewModel.library.playlistsFlow.collectAsStateWithLifecycle()
        val followedArtists = viewModel.library.followedArtistsFlow.collectAsStateWithLifecycle()
        val savedAlbums = viewModel.library.savedAlbumsFlow.collectAsStateWithLifecycle()
        // One collection feeds both queueCount, as its size, and likedTrackIds, so a single
        // emission updates both arguments together.
        val likedTrackIds = viewModel.library.likedIdsFlow.collectAsStateWithLifecycle()
        val suggestedTracks = viewModel.party().store.suggestedPartyTracks.collectAsStateWithLifecycle()
        val isSyncing = viewModel.library.syncingFlow.collectAsStateWithLifecycle()
        // isPlaying is read here during composition, so flipping that MutableState from outside
        // also recomposes this route. Party controls are enabled only when isHost is true.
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
            onBack = { navigator.routeNav(10) },
            onQueueAction = { onQueueAction(QueueDestination.Queue) },
            onVideoPlayback = { navigator.routeNav(13) },
            onArtistDiscographySelected = { navigator.routeNav(8) },
            onQueueStatsToggled = { navigator.routeNav(9) },
            onPresenceExpanded = { navigator.navigationAction(7) },
            onPartyCreate = { viewModel.detailNavigationHandler(navigator, 2) },
            onPartyJoin = { viewModel.detailNavigationHandler(navigator, 3) },
            onFollowArtist = { viewModel.viewModelAction(28) },
            onUnfollowArtist = { viewModel.viewModelAction(29) },
            onPartyTrackAction = { action -> onSuggestionAction(action) },
            onViewAllPlaylists = { navigator.routeNav(11) },
            onViewAllAlbums = { navigator.routeNav(12) },
            onCategorySelected = { filter -> viewModel.libraryActionHandler(0) },
            onSortToggled = { viewModel.libraryActionHandler(1) },
            onViewModeToggled = { viewModel.libraryActionHandler(2) },
            isPlaying = isPlaying.value,
            onResumePlayback = viewModel::addPlaylistToParty,
            isRefreshingSuggestions = isSyncing.value,
            onRefreshSuggestions = viewModel::refreshLibrary,
        )
    }
}
