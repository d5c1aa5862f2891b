/*
 * Implements (LazyListScope) -> Unit, so an instance can be handed to a LazyColumn as its content
 * lambda. Each invoke emits the items again from the fields captured at construction, in a fixed
 * order: the top header, the now-playing header when a track is current, the upcoming header, and
 * then the body.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.image.ImageLoader
import com.example.spotifyclone.model.Track

// Builds the queue: fixed headers, then either the empty state or one row per queued track.
private class QueueListBuilder(
    private val currentTrack: Track?,
    private val upcoming: List<Track>,
    private val imageLoader: ImageLoader,
    private val headerState: MutableState<*>,
    private val editState: MutableState<*>,
    private val onClear: () -> Unit,
    private val onClose: () -> Unit,
    private val set: Set<String>,
    private val onTrackAction: (Track) -> Unit,
    private val scope: MutableState<List<Track>>,
    private val reorderState: ReorderState,
    private val onSelect: (Track) -> Unit,
    private val onRemove: (Track) -> Unit,
    private val onMove: (Track) -> Unit,
    private val onMenuClick: (Track) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(key = "header_top") {
            QueueHeaderTop(imageLoader, upcoming, headerState, editState, onClear, onClose)
        }
        // The now-playing header is left out entirely when no track is current, so its key is
        // absent from the list.
        if (currentTrack != null) {
            lazyColumn.item(key = "header_now_playing") {
                NowPlayingHeader(currentTrack, set, imageLoader, onTrackAction)
            }
        }
        lazyColumn.item(key = "header_upcoming") {
            UpcomingHeader(upcoming)
        }
        // Whether rows or the empty state appear depends on upcoming, while the rows themselves
        // are drawn from scope.value.
        if (upcoming.isEmpty()) {
            lazyColumn.item(key = "empty_queue_state") {
                EmptyQueueState()
            }
        } else {
            val state = scope.value
            // Rows are keyed by track id, and LazyColumn rejects duplicate keys, so every id in
            // scope.value must be unique.
            lazyColumn.items(state, key = { it.id }, contentType = { it::class }) { track ->
                QueueTrackRow(track, reorderState, imageLoader, onSelect, onRemove, headerState, set, onMove, onTrackAction, onMenuClick, editState)
            }
        }
    }
}
