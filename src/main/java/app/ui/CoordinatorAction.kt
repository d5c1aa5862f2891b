package app.ui

import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/**
 * A track row's action on the view model, by kind (NavComposable's pages): 8 and 21 like or
 * unlike the track, 9 downloads it for offline play (the download coordinator keeps its Pro gate).
 */
class CoordinatorAction(val coordinator: MainViewModel, val kind: Int) : (Track) -> Unit {
    override fun invoke(track: Track) {
        when (kind) {
            9 -> coordinator.downloadTracks(listOf(track))
            else -> coordinator.toggleLike(track)
        }
    }
}
