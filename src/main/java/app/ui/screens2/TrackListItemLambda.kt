/*
 * Supplies the content of each queue row in a lazy list, as a composable function object that
 * takes the item scope and an index. For each index it looks up the QueueUiItem and renders it
 * through TrackRow, keyed by the item's key. Inside TrackRow's lambda it builds the row's modifier
 * from the track's playability. The callbacks and both MutableState holders come from the caller,
 * and reading their values here makes the row recompose when they change.
 */
package app.ui.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.screens2.TrackRowTapArea as ImageLoader
import com.example.spotifyclone.model.Track

private class TrackListItemLambda(
    private val items: List<QueueUiItem>,
    private val modifier: TrackRowStyle,
    private val navigator: ImageLoader,
    private val onTrackClick: (Track) -> Unit,
    private val onPlay: (Track) -> Unit,
    private val selectedState: MutableState<Track?>,
    private val selectedIds: Set<String>,
    private val onTrackPlay: (Track) -> Unit,
    private val onTrackLike: (Track) -> Unit,
    private val onTrackRemove: (Track) -> Unit,
    private val playingState: MutableState<Track?>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException, so the
        // list's item count has to be items.size.
        val item = items[index]
        val track = item.track
        scope.TrackRow(
            modifier,
            item.key,
            null,
            false,
            null
        ) ReorderableTrackItem@{ _ ->
            var rowModifier = if (track.isPlayable) {
                Modifier.clickable { onTrackClick(track) }
            } else {
                Modifier.pointerInput(Unit) {
                    detectTapGestures { screenPoint ->
                        val localTap = screenPoint - navigator.screenCenterOffset
                        // A tap counts only inside a circle whose diameter is idleWindowPx. For
                        // example, with idleWindowPx 100, a tap at (30, 40) from the center is 50
                        // away and plays the track, while one at (40, 40) is about 56.6 away and
                        // is ignored.
                        if (localTap.getDistance() <= navigator.idleWindowPx / 2f) {
                            onPlay(track)
                        }
                    }
                }
            }
            val selectedTrack = selectedState.value
            rowModifier = if (
                (selectedTrack != null && selectedTrack.id == track.id) ||
                selectedIds.contains(track.id)
            ) {
                rowModifier
            } else {
                rowModifier
            }
            if (track.isPlayable) {
                onTrackPlay(track)
            } else {
                onTrackLike(track)
            }
            if (playingState.value?.id == track.id) {
                onTrackRemove(track)
            } else {
                onTrackPlay(track)
            }
            // The modifier returned here is the one TrackRow applies to the row.
            return@ReorderableTrackItem rowModifier
        }
    }
}
