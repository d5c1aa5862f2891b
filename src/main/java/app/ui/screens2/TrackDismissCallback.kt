package app.ui.screens2

import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.example.spotifyclone.model.Track

class TrackDismissCallback(
    private val onDismissed: HapticFeedback,
    private val onRemoveTrack: (String) -> Unit,
    private val track: Track,
    private val onAddTrack: (Track) -> Unit
) : (SwipeToDismissBoxValue) -> Boolean {

    /**
     * @param dismissValue The resolved target state of the [SwipeToDismissBoxState] when this callback fires.
     * @return `true` if the dismissed item should remain committed at the dismissed position; `false` if it should spring back to [SwipeToDismissBoxValue.Settled].
     */
    override fun invoke(dismissValue: SwipeToDismissBoxValue): Boolean {
        val track = this.track

        val serverTrackId = onDismissed
        var result = false

        // Only EndToStart returns true and stays dismissed. StartToEnd adds the track but returns
        // false, so the row springs back and stays in the list. Settled gives no haptic feedback
        // and no callback.
        when (dismissValue) {
            SwipeToDismissBoxValue.StartToEnd -> {              // swipe from start to end
                serverTrackId.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onAddTrack(track)
            }
            SwipeToDismissBoxValue.EndToStart -> {              // swipe from end to start => remove
                serverTrackId.performHapticFeedback(HapticFeedbackType.LongPress)
                onRemoveTrack(track.id)
                result = true
            }
            SwipeToDismissBoxValue.Settled -> {}
        }

        return result
    }
}
