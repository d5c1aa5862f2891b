package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.dispatch2.AppNavigator
import app.ui.components.ComposeScreens
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.flow.StateFlow

/**
 * The mini player of the main screen for [track]: a tap opens the player, the menu reaches the
 * queue, the options sheet (add to a playlist, through [selectedTrack]), the artist, shuffle and
 * the player's sleep timer.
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
        false,
        { navigator.navigate("player") }
    )
}
