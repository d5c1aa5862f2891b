package app.ui

import androidx.compose.runtime.State
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/**
 * The player screen's lists changed (the tracks played lately, [recent], and those up next,
 * [upNext]): the tracks up next after the one playing get their streams prepared
 * (MainViewModel.prefetchNext).
 */
class PlayerListSync(
    val viewModel: MainViewModel,
    recent: State<List<Track>>,
    val upNext: State<List<Track>>,
) {
    fun run() {
        val current = viewModel.currentTrack.value ?: return
        viewModel.prefetchNext(current, upNext.value)
    }
}
