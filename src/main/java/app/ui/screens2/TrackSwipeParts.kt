// The pieces TrackSwipeContent names: its row tap (TrackRowListeners) and the drag handle's haptic callbacks under the argument names it gives them.
package app.ui.screens2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.example.spotifyclone.model.Track

/**
 * A queue row's tap: in selection mode ([selectionMode]) it adds [track]'s id to [selectedIds] or
 * takes it out, as the queue screen's own row does; otherwise it hands the track to [onPlay].
 */
class TrackRowListeners(
    playback: HapticFeedback,
    val track: Track,
    val onPlay: (Track) -> Unit,
    val selectionMode: MutableState<Boolean>,
    val selectedIds: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        if (selectionMode.value) {
            val ids = selectedIds.value
            selectedIds.value = if (track.id in ids) ids - track.id else ids + track.id
        } else {
            onPlay(track)
        }
    }
}

/** DismissAction (the drag's stop: a long-press tick) with TrackSwipeContent's argument names. */
fun DismissAction(playback: HapticFeedback, num: Int): DismissAction = DismissAction(b1.of(playback), num)

/** TimestampConsumerAction (the drag's start: a long-press tick) with TrackSwipeContent's argument names. */
fun TimestampConsumerAction(playback: HapticFeedback, num: Int): TimestampConsumerAction = TimestampConsumerAction(b1.of(playback), num)
