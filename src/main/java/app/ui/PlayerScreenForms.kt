package app.ui

import androidx.compose.runtime.Composable
import app.ui.player.TrackDetailsScreen
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/**
 * The player screen in the form the player route (PlayerScreenRoute) calls it, handed on to the
 * player the "player" route draws, TrackDetailsScreen: its close, queue and lyrics buttons, the
 * track's actions ([onDetailClick]) and its like, play-next and add-to-queue actions. A null
 * [track] draws nothing. The transport controls are those of the screen it draws (the first commit's
 * TrackScreenContent, on the view model), so the other actions of this form are not drawn.
 */
@Composable
fun nowPlayingScreen(
    viewModel: MainViewModel,
    track: Track?,
    trackId: String?,
    autoPlay: Boolean,
    onPlayTrack: (Any?) -> Any?,
    onTogglePlayPause: () -> Unit,
    onToggleLike: (Any?) -> Any?,
    onBack: () -> Unit,
    onShowQueue: () -> Unit,
    onShowLyrics: () -> Unit,
    onPreviousClick: (Any?) -> Unit,
    onNextClick: (Any?) -> Unit,
    onQueueClick: (Any?) -> Unit,
    onDetailClick: (Any?) -> Unit,
    navOptions: (Any?) -> Unit,
    onPartyClick: () -> Unit,
    onOpenPlaylist: (Any?) -> Unit,
    onOpenPlaylist2: (Any?) -> Unit,
    onOpenSettings: (Any?) -> Unit,
    onLikeTask: (Any?) -> Any?,
) {
    if (track == null) return
    TrackDetailsScreen(
        track,
        viewModel,
        onBack,
        onShowQueue,
        onShowLyrics,
        { onDetailClick(track) },
        { viewModel.playNext(track) },
        { viewModel.addToQueue(track) },
        { onToggleLike(track) },
    )
}
