package app.ui

import androidx.compose.runtime.State
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/** A list page's play-all button (NavComposable's liked tracks, kind 0): the list [source] holds, played in its order. */
class TrackListCommand(val kind: Int, val source: State<*>, val target: MainViewModel) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        target.playTracks(source.value as List<Track>? ?: emptyList(), 1)
    }
}
