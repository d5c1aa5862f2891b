// The queue parts that QueueListBuilder and ReorderableTrackItem name and no file holds, drawn with the queue screen's own pieces (AlbumScreensKt.TrackRow, the first commit's TrackSwipeContent row, compose.PlaylistImportLambda's queue header, the count).
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import app.ui.artist.ComposeScreenLambda
import app.ui.screens.TrackRow
import com.example.spotifyclone.model.Track
import components.QueueSectionHeader
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/** The reorderable list's state QueueListBuilder hands each row. */
typealias ReorderState = ReorderableLazyListState

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.typed(): MutableState<T> = this as MutableState<T>

/**
 * The queue's top row: app.library.compose.PlaylistImportLambda's kind 4, its slots in this order
 * ([headerState] the selection mode, [editState] the selected ids, [upcoming] the tracks it
 * selects from and clears).
 */
@Composable
fun QueueHeaderTop(
    haptic: HapticFeedback,
    upcoming: List<Track>,
    headerState: MutableState<*>,
    editState: MutableState<*>,
    onClear: () -> Unit,
    onClose: () -> Unit,
) {
    app.library.compose.PlaylistImportLambda(haptic, upcoming, headerState, editState, onClose, onClear, 4).invoke(null)
}

/** The current track above the queue, drawn as the queue screen's playing row; its heart likes it ([liked] the liked ids). */
@Composable
fun NowPlayingHeader(currentTrack: Track, liked: Set<String>, haptic: HapticFeedback, onLike: (Track) -> Unit) {
    TrackRow(
        track = currentTrack,
        isCurrentTrackPlaying = true,
        isEditMode = false,
        isItemDraggingCurrent = false,
        isScrollingState = currentTrack.id in liked,
        onPlayClick = {},
        onSelect = {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onLike(currentTrack)
        },
        onMore = {},
        onLongPress = {},
        onDragHandle = {},
        modifier = Modifier,
    )
}

/** The heading over the upcoming tracks: the queue screen's count heading. */
@Composable
fun UpcomingHeader(upcoming: List<Track>) {
    QueueSectionHeader(count = upcoming.size)
}

/** What the queue shows when no track follows the current one. */
@Composable
fun EmptyQueueState() {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(
            "Nessun brano in coda",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * One queued track as a reorderable row ([ReorderableTrackItem], whose row is the first commit's
 * [TrackSwipeContent]): a tap plays it ([onSelect]) or, in selection mode ([headerState]), picks it
 * ([editState] the picked ids); a swipe to the start removes it ([onRemove], as does the menu's
 * last entry); the heart likes it ([onTrackAction], [set] the liked ids); the menu's first entry
 * opens the track's menu ([onMenuClick], as a swipe to the end does), its second starts the
 * selection with this row; the drag handle (outside selection mode) moves it. [onMove] is not called.
 */
@Composable
fun LazyItemScope.QueueTrackRow(
    track: Track,
    reorderState: ReorderState,
    haptic: HapticFeedback,
    onSelect: (Track) -> Unit,
    onRemove: (Track) -> Unit,
    headerState: MutableState<*>,
    set: Set<String>,
    @Suppress("UNUSED_PARAMETER") onMove: (Track) -> Unit,
    onTrackAction: (Track) -> Unit,
    onMenuClick: (Track) -> Unit,
    editState: MutableState<*>,
) {
    val selectionMode = headerState.typed<Boolean>()
    val selected = editState.typed<Set<String>>()
    // The menu's remove hands over the track's id (TrackActionCallbacks kind 5), the swipe the track.
    @Suppress("UNCHECKED_CAST")
    val remove = { _: Any? -> onRemove(track) } as (Track) -> Unit
    // The menu's "select" hands over setOf(id) (TrackCallbackAction kind 21).
    @Suppress("UNCHECKED_CAST")
    val startSelection = { ids: Any? ->
        selectionMode.value = true
        selected.value = selected.value + (ids as Set<String>)
    } as (Boolean) -> Unit
    ReorderableItem(reorderState, key = track.id) { isItemDragging ->
        val row = ReorderableTrackItem(
            haptic,
            remove,
            track,
            onMenuClick,
            selectionMode,
            set,
            onSelect,
            onTrackAction,
            startSelection,
            selected.typed(),
        )
        row(this, isItemDragging)
    }
}

/** A haptic tick when a row is picked up by a drag (and none when it is put down). */
fun ReorderableTrackItemEffect(isItemDragging: Boolean, haptic: HapticFeedback) {
    if (isItemDragging) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}

/**
 * A row's swipe: to the start removes [track] ([onRemove]) and lets the row go; to the end plays
 * it ([onPlay]) and springs back.
 */
class RowDismissHandler(
    private val haptic: HapticFeedback,
    private val onRemove: (Track) -> Unit,
    private val track: Track,
    private val onPlay: (Track) -> Unit,
) : (SwipeToDismissBoxValue) -> Boolean {
    override fun invoke(value: SwipeToDismissBoxValue): Boolean = when (value) {
        SwipeToDismissBoxValue.EndToStart -> {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onRemove(track)
            true
        }
        SwipeToDismissBoxValue.StartToEnd -> {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onPlay(track)
            false
        }
        SwipeToDismissBoxValue.Settled -> false
    }
}

/** A swipe counts once it passed 35% of the row. */
object RowDismissThreshold : (Float) -> Float {
    override fun invoke(totalDistance: Float): Float = totalDistance * 0.35f
}

/** What a swipe uncovers behind a row: app.ui.artist.ComposeScreenLambda's kind 11 (remove to the start, play next to the end, with their labels). */
@Composable
fun RowScope.ReorderableRowSlot(state: SwipeToDismissBoxState) {
    ComposeScreenLambda(11, state).invoke(this, currentComposer, 0)
}

/**
 * The row inside ReorderableTrackItem's swipe box under the name that file calls it: the first
 * commit's [TrackSwipeContent], the arguments in the same order ([onDragEnd] is its selection
 * start, handed a set of ids; [isPlayingState] holds the picked ids).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RowScope.TrackRowDetail(
    track: Track,
    isItemDragging: Boolean,
    selectedIds: Set<String>,
    haptic: HapticFeedback,
    onSelect: (Track) -> Unit,
    onDragStart: (Track) -> Unit,
    onPlay: (Track) -> Unit,
    onDragEnd: (Boolean) -> Unit,
    onRemove: (Track) -> Unit,
    reOrderable: ReorderableCollectionItemScope,
    isDragging: MutableState<Boolean>,
    isPlayingState: MutableState<Boolean>,
) = TrackSwipeContent(
    track, isItemDragging, selectedIds, haptic, onSelect, onDragStart, onPlay, onDragEnd as (Track) -> Unit, onRemove,
    reOrderable, isDragging, isPlayingState as MutableState<Set<String>>,
).invoke(this, currentComposer, 0)
