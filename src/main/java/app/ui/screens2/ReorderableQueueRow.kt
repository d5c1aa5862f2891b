/*
 * Draws one reorderable party queue row as a rounded, clickable Surface, then hands its contents
 * to QueueItemContent. Background and border colors depend on whether the row is being dragged and
 * whether it is the current queue item. The reorder scope passed to invoke is forwarded to
 * QueueItemContent unchanged.
 */
package app.ui.screens2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.party.PartyQueueItem
import com.example.spotifyclone.party.PartyUiState

class ReorderableQueueRow(
    val item: PartyQueueItem,
    val uiState: PartyUiState,
    val enabled: Boolean,
    val onPlay: (PartyQueueItem) -> Unit,
    val onMove: (Any?, Any?, Any?) -> Unit,
    val onRemove: (PartyQueueItem) -> Unit,
) : @Composable (K8.q_2, Boolean) -> Unit {

    @Composable
    override operator fun invoke(
        reorderableItemScope: K8.q_2,
        isDragging: Boolean,
    ) {
        // Matching is by queue item id, not by track. So the same track queued twice marks only
        // the playing entry.
        val isCurrent = item.queueItemId == uiState.currentQueueItemId
        val means = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp, vertical = 2.dp)
        // Clipping before clickable keeps the click ripple inside the 14dp corners. With enabled
        // false, tapping does not play.
        val c = means.clip(RoundedCornerShape(14.dp)).clickable(enabled = enabled) { onPlay(item) }
        // Dragging takes priority over being current. For example, the current row while dragged
        // gets the drag background.
        val backgroundColor = Color(
            if (isDragging) {
                0xFF2E302E
            } else if (isCurrent) {
                0xFF222823
            } else {
                0xFF1B1D1C
            }
        )
        // The border takes the theme's primary color while the row is dragged
        val borderColor = if (isDragging) {
            MaterialTheme.colorScheme.primary
        } else {
            Color(if (isCurrent) 0xFF2A5538 else 0xFF262827)
        }
        Surface(
            modifier = c,
            shape = RoundedCornerShape(14.dp),
            color = backgroundColor,
            border = BorderStroke(1.dp, borderColor),
        ) {
            // Enabled goes in as highlighted, so the menu and the second button appear only on
            // enabled rows.
            QueueItemContent(
                item,
                enabled,
                reorderableItemScope,
                isCurrent,
                onPlay,
                uiState,
                onMove,
                onRemove
            )()
        }
    }

}
