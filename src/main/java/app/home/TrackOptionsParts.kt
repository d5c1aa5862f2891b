package app.home

import androidx.compose.runtime.Composable
import app.ui.components.ComposeScreens
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.flow.StateFlow

// What TrackOptionsContent (the first commit's mini player / profile section) calls in another form.

/** The three-argument TrackAction: the track action with no extra state, TrackIdAction (0 like, 1 queue, 2 party, 3 remove from the queue). */
fun TrackAction(viewModel: MainViewModel, track: Track, kind: Int): Function0<*> = TrackIdAction(viewModel, track, kind)

/** MiniPlayer with the first commit's action classes (Function0 of Any?), whose results the player ignores. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ComposeScreens.MiniPlayer(
    track: Track, isPlaying: Boolean, isBuffering: Boolean, progressFlow: StateFlow<Int>, isLiked: Boolean,
    onPlayerClick: Function0<*>, onPlayPauseClick: Function0<*>, onLikeClick: Function0<*>, onNext: Function0<*>,
    onPrevious: Function0<*>, onOpenQueue: Function0<*>, onAddToPlaylist: Function0<*>, shuffleMode: Boolean,
    onToggleShuffle: Function0<*>, onOpenArtist: Function0<*>, sleepTimerActive: Boolean, onOpenSleepTimer: Function0<*>
) = MiniPlayer(
    track, isPlaying, isBuffering, progressFlow, isLiked, onPlayerClick as () -> Unit, onPlayPauseClick as () -> Unit,
    onLikeClick as () -> Unit, onNext as () -> Unit, onPrevious as () -> Unit, onOpenQueue as () -> Unit,
    onAddToPlaylist as () -> Unit, shuffleMode, onToggleShuffle as () -> Unit, onOpenArtist as () -> Unit,
    sleepTimerActive, onOpenSleepTimer as () -> Unit
)
