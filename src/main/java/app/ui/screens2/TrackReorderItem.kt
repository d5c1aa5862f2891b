/*
 * Builds one row of a reorderable track list. Each per-track callback becomes a zero-argument
 * lambda bound to this track, remembered so it keeps its identity across recompositions, and these
 * are passed with derived flags to PlayerScreens.TrackRow. Optional callbacks that are null stay
 * null. The drag handle modifier exists only when swipeEnabled is set, and it comes from the
 * reorderable item scope.
 */
package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.ui.components2.PlayerScreens
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import sh.calvin.reorderable.ReorderableCollectionItemScope

class TrackReorderItem(
    val savedTrackIds: Set<String>,
    val track: Track,
    val highlightedTrackId: String?,
    val isHighlighted: Boolean,
    val playlist: Playlist,
    val canRemove: Boolean,
    val onPrimaryAction: ((Track) -> Unit)?,
    val onSecondaryAction: ((Track) -> Unit)?,
    val onMoveUp: ((Track) -> Unit)?,
    val onMoveDown: ((Track) -> Unit)?,
    val onPinToTop: ((Track) -> Unit)?,
    val swipeEnabled: Boolean,
    val swipeState: HapticFeedback,
    val onTrackAction: (Track, List<Track>) -> Unit,
    val queue: List<Track>,
    val onShare: (Track) -> Unit,
    val onAddToPlaylist: (Track) -> Unit,
    val onDismiss: () -> Unit
) : @Composable (ReorderableCollectionItemScope, Boolean) -> Unit {

    @Composable
    override fun invoke(
        scope: ReorderableCollectionItemScope,
        shouldReloadRecipe: Boolean
    ) {

        // ghostButton is true when this track's id appears in savedTrackIds.
        val ghostButton = savedTrackIds.contains(track.id)
        // The row shows as playing only when the id matches highlightedTrackId and isHighlighted
        // is also true; either alone is not enough.
        val isPlaying = highlightedTrackId == track.id && isHighlighted

        // Only the exact playlist id "sonora_downloads" picks the first label; every other id gets
        // the second.
        val actionLabel = if (playlist.id == "sonora_downloads") {
            "Elimina dai download"
        } else {
            "Rimuovi da questa playlist"
        }

        // This stays null unless canRemove is set. When set, it calls onPrimaryAction and then
        // onSecondaryAction with this track, skipping whichever is null.
        var interceptPrimary: (() -> Unit)? = null
        if (canRemove) {
            val callback = onPrimaryAction
            val callback2 = onSecondaryAction
            interceptPrimary = remember(callback, callback2, track) {
                {
                    callback?.invoke(track)
                    callback2?.invoke(track)
                }
            }
        }

        val menuPrimary: (() -> Unit)? = if (onMoveUp != null) {
            // The property is copied into a local so the remembered lambda captures a non-null
            // function value.
            val callback = onMoveUp
            remember(callback, track) {
                { callback(track) }
            }
        } else null

        val menuSecondary: (() -> Unit)? = if (onMoveDown != null) {
            val callback = onMoveDown
            remember(callback, track) {
                { callback(track) }
            }
        } else null

        val menuTertiary: (() -> Unit)? = if (onPinToTop != null) {
            val callback = onPinToTop
            remember(callback, track) {
                { callback(track) }
            }
        } else null

        // drag handle with haptic feedback, only when reordering is enabled
        var dragHandle: Modifier? = null
        if (swipeEnabled) {
            // draggableHandle is a member of ReorderableCollectionItemScope, so it must be called
            // inside with(scope). Drag start gives a long-press haptic and drag stop gives a
            // text-handle-move haptic.
            dragHandle = with(scope) {
                Modifier.draggableHandle(
                    onDragStarted = { swipeState.performHapticFeedback(HapticFeedbackType.LongPress) },
                    onDragStopped = { swipeState.performHapticFeedback(HapticFeedbackType.TextHandleMove) }
                )
            }
        }

        // Keying on queue rebuilds the lambda whenever a new list arrives, so the track action
        // always receives the current queue.
        val playPauseLong = remember(onTrackAction, track, queue) {
            {
                onTrackAction(track, queue)
            }

        }
        val shareLong = remember(onShare, track) {
            { onShare(track) }

        }
        val addPlaylistLong = remember(onAddToPlaylist, track) {
            { onAddToPlaylist(track) }

        }

        // Arguments are positional, so their order must match TrackRow's parameter order exactly.
        PlayerScreens.TrackRow(
            track,
            isPlaying,
            ghostButton,
            playPauseLong,
            shareLong,
            addPlaylistLong,
            menuPrimary,
            menuSecondary,
            menuTertiary,
            onDismiss,
            actionLabel,
            canRemove,
            interceptPrimary,
            dragHandle
        )
    }
}
