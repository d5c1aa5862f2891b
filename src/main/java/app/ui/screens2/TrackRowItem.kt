/*
 * Renders the track at index as a TrackItem. It shows as playing only when its id matches
 * currentTrack and isPlayingState is true, and as selected when selectedState holds its id. Both a
 * tap and a long press start it through the view model.
 */
package app.ui.screens2

import com.example.spotifyclone.model.Track
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.components.TrackItem
import app.viewmodel.MainViewModel

class TrackRowItem(
    private val tracks: List<Track>,
    private val currentTrack: Track,
    private val viewModel: MainViewModel,
    private val isPlayingState: androidx.compose.runtime.State<Boolean>,
    private val selectedState: androidx.compose.runtime.State<Set<String>>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val track = tracks[index]
        TrackItem(
            track = track,
            isPlaying = track.id == currentTrack.id && isPlayingState.value,
            isSelected = selectedState.value.contains(track.id),
            onClick = { viewModel.play(track) },
            onLongClick = { viewModel.play(track) }
        )
    }
}
