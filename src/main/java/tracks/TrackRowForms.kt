// The track row as TrackSwipeContent names it: AlbumScreensKt's TrackRow (the queue's row) and its state reader, under its argument names.
package tracks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.spotifyclone.model.Track

/** app.ui.screens.TrackRow in its compiled form, the arguments in the same order. */
fun TrackRow(
    track: Track,
    swipeEnabled: Boolean,
    isFastScrolling: Boolean,
    isInAnyPlaylist: Boolean,
    isInListeningHistory: Boolean,
    onClick: Any,
    onAddToPlaylist: Any,
    onRemoveFromPlaylist: Any,
    onShareTrack: Any,
    onDownloadTrack: Any,
    modifier: Modifier,
    composer: Composer,
    `$changed`: Int,
) = app.ui.screens.TrackRow(
    track, swipeEnabled, isFastScrolling, isInAnyPlaylist, isInListeningHistory,
    { run(onClick) }, { run(onAddToPlaylist) }, { run(onRemoveFromPlaylist) }, { run(onShareTrack) }, { run(onDownloadTrack) },
    modifier, composer, `$changed`,
)

/** Runs a row action (a Kotlin or Java Function0). */
@Suppress("UNCHECKED_CAST")
private fun run(action: Any) {
    (action as () -> Any?).invoke()
}

/** app.ui.screens.isShowing: the value [scrollIndicatorState] holds. */
fun albumScreensModule_isShowing(scrollIndicatorState: MutableState<Boolean>): Boolean = app.ui.screens.isShowing(scrollIndicatorState)
