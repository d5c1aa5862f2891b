package app.media

import android.content.Context
import androidx.compose.runtime.State
import app.ui.artist.UiStateHolder
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/**
 * A track's download action on the album page: the track is downloaded for offline listening,
 * a Pro feature ([dialogs] shows the upgrade dialog without Pro, [proState] is the page's Pro flag).
 */
class TrackOptionsAction(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val dialogs: UiStateHolder,
    private val proState: State<*>,
    album: State<*>,
) : (Track) -> Unit {
    override fun invoke(track: Track) {
        viewModel.downloadTrack(context, track, dialogs, proState)
    }
}
