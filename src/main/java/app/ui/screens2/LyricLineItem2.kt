package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.ui.components.lyricLine
import com.example.spotifyclone.model.LyricLine

/**
 * One row of PlaylistContent2's lyrics list: the first commit's [lyricLine] for [item] (a LyricLine).
 * [showEmpty] says the lyrics are synced, [isSelectable] that the selection mode is on, [trackItems]
 * holds the selected lines, [selectedKey] is the lyrics offset in ms and [spacing] the text scale;
 * the line is current while [scrollState] or [selectedItem] holds it. A tap seeks ([onItemClick]
 * with the line's time, then [onItemMore]); in selection mode it gives a haptic tick and toggles the
 * line ([onItemLongClick]).
 */
@Composable
fun LyricLineItem2(
    item: Any,
    showEmpty: Boolean,
    trackItems: List<Any>,
    isSelectable: Boolean,
    selectedKey: Long,
    spacing: Float,
    onItemClick: (Any) -> Unit,
    brush: b1.a_2,
    onItemLongClick: (Any) -> Unit,
    onItemMore: (Any) -> Unit,
    scrollState: State<Any>,
    selectedItem: MutableState<Any?>,
) {
    val line = item as LyricLine
    lyricLine(
        line = line,
        isSynced = showEmpty,
        isActive = showEmpty && (scrollState.value == item || selectedItem.value == item),
        isSelected = trackItems.contains(item),
        isSelectionMode = isSelectable,
        distance = 0,
        offsetMs = selectedKey,
        scale = spacing,
        onToggleSelection = {
            brush.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            onItemLongClick(item)
        },
        onSeek = { onItemClick(it) },
        onLineClick = { onItemMore(it) },
    )
}
