package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

/**
 * Move handler of the reorderable track list: looks up both items by their string key and
 * reports the move when both are found at different positions.
 */
class ReorderSelectionEffect(
    val reorderEnabled: Boolean,
    val hapticFeedback: HapticFeedback,
    val onMove: (Int, Int) -> Unit,
    val pendingState: MutableState<List<PlaylistTrackEntry>>
) : suspend (CoroutineScope, LazyListItemInfo, LazyListItemInfo) -> Unit {

    override suspend fun `invoke`(
        scope: CoroutineScope,
        from: LazyListItemInfo,
        target: LazyListItemInfo
    ) {
        if (!reorderEnabled) return
        // Items whose key is not a String cannot take part in a move and are ignored.
        val fromKey = from.key as? String ?: return
        val targetKey = target.key as? String ?: return
        // Positions come from the pending entries, not from the lazy list's own indexes.
        val fromIdx = pendingState.value.indexOfFirst { it.key == fromKey }
        val targetIdx = pendingState.value.indexOfFirst { it.key == targetKey }
        // A missing key gives -1; an equal index means no move, so no haptic fires.
        if (fromIdx >= 0 && targetIdx >= 0 && fromIdx != targetIdx) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            onMove(fromIdx, targetIdx)
        }
    }
}
