// The player slider's seek callback as TrackScreenContent builds it (kind 24): the chosen position to the view model.
package app.ui.player

import app.viewmodel.MainViewModel

/** Seeks [viewModel]'s player to the position (ms) the slider hands over; [kind] is the call site's variant. */
class ViewModelCallback(val viewModel: MainViewModel, val kind: Int) : (Long) -> Unit {
    override fun invoke(positionMs: Long) {
        viewModel.seekTo(positionMs)
    }
}
