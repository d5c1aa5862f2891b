// The pieces TrackListItemLambda names and no file holds: its reorderable row (TrackRow), the list state it takes, its tap area and Track.isPlayable.
package app.ui.screens2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.example.spotifyclone.model.Track
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem

/** The reorderable list's state a track row is drawn in (the queue's [ReorderState]). */
typealias TrackRowStyle = ReorderState

/**
 * Where a tap on an unplayable row counts (TrackListItemLambda names it ImageLoader): a circle of
 * diameter [idleWindowPx] around [screenCenterOffset].
 */
class TrackRowTapArea(val screenCenterOffset: Offset, val idleWindowPx: Float)

/**
 * One row of a reorderable track list: the list's ReorderableItem under [key] ([modifier] and
 * [animateItemModifier] as given, null for none: no item animation), whose [content] gives the row's modifier, drawn
 * as the row's box.
 */
@Composable
fun LazyItemScope.TrackRow(
    state: TrackRowStyle,
    key: Any,
    modifier: Modifier?,
    enabled: Boolean,
    animateItemModifier: Modifier?,
    content: @Composable ReorderableCollectionItemScope.(isDragging: Boolean) -> Modifier,
) {
    ReorderableItem(state, key, modifier ?: Modifier, enabled, animateItemModifier ?: Modifier) { isDragging ->
        Box(content(isDragging))
    }
}

/** A track with a source to play: a local track's file, or a catalog id the backend resolves (MainViewModel.loadTrack). */
val Track.isPlayable: Boolean
    get() = if (isLocal) !streamUrl.isNullOrBlank() else id.isNotBlank()
