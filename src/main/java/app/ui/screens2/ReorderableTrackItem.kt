/*
 * Draws one track row of a reorderable list as a swipe-to-dismiss box; it is called once per item
 * with the reorder scope and whether that item is being dragged. The class holds the row's track,
 * callbacks and two states shared across rows, and passes them with the reorder scope to
 * TrackRowDetail, which draws the row itself.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.Track
import sh.calvin.reorderable.ReorderableCollectionItemScope

class ReorderableTrackItem(
    private val playerController: HapticFeedback,
    private val onRemove: (Track) -> Unit,
    private val track: Track,
    private val onPlay: (Track) -> Unit,
    private val isDragging: MutableState<Boolean>,
    private val selectedIds: Set<String>,
    private val onSelect: (Track) -> Unit,
    private val onDragStart: (Track) -> Unit,
    private val onDragEnd: (Boolean) -> Unit,
    private val isPlayingState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        reOrderable: ReorderableCollectionItemScope,
        isItemDragging: Boolean
    ) {
        // Keyed on the drag flag, so the effect is cancelled and restarted each time this item
        // starts or stops being dragged.
        LaunchedEffect(isItemDragging) {
            ReorderableTrackItemEffect(isItemDragging, playerController)
        }
        // Remembered so the dismiss handler is rebuilt only when one of these four values changes,
        // not on every recomposition.
        val confirmValueChange = remember(playerController, onRemove, track, onPlay) {
            RowDismissHandler(playerController, onRemove, track, onPlay)
        }
        val dismissState = rememberSwipeToDismissBoxState(
            confirmValueChange = confirmValueChange,
            positionalThreshold = RowDismissThreshold
        )
        // Dismissing is blocked in both directions while the shared isDragging flag is set, and
        // all swipe gestures are off while this item or the list is being dragged, so a reorder
        // drag can't also dismiss the row.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { ReorderableRowSlot(dismissState) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
            enableDismissFromStartToEnd = !isDragging.value,
            enableDismissFromEndToStart = !isDragging.value,
            gesturesEnabled = !isItemDragging && !isDragging.value
        ) {
            TrackRowDetail(
                track,
                isItemDragging,
                selectedIds,
                playerController,
                onSelect,
                onDragStart,
                onPlay,
                onDragEnd,
                onRemove,
                reOrderable,
                isDragging,
                isPlayingState
            )
        }
    }
}
