/*
 * Draws one TrackRow inside a swipe-to-dismiss row, taking its flags from the state objects and
 * wrapping each callback, together with the track, in a small action object. The membership flags
 * compare track.id with playlistIdsState and trackIds. isDownloadedState both feeds the
 * fast-scrolling flag and decides whether the drag-handle modifier is attached.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.ui.artist.TrackActionCallbacks
import com.example.spotifyclone.model.Track
import components.ShuffleIcons
import reorder.ReorderableItemScope
import tracks.TrackRow
import tracks.albumScreensModule_isShowing

class TrackSwipeContent(
    private val track: Track,
    private val swipeEnabled: Boolean,
    private val trackIds: Set<String>,
    private val playback: HapticFeedback,
    private val navController: (Track) -> Unit,
    private val onAddToPlaylist: (Track) -> Unit,
    private val onRemove: (Track) -> Unit,
    private val onShare: (Track) -> Unit,
    private val onDownload: (Track) -> Unit,
    private val swipeState: ReorderableItemScope,
    private val isDownloadedState: MutableState<Boolean>,
    private val playlistIdsState: MutableState<Set<String>>
) : (RowScope, Composer, Int) -> Unit {
    /**
     * @param scope The row scope of the swipe-to-dismiss content.
     * @param composer The composer of the current composition.
     * @param $changed Bitmask telling which parameters changed since the last composition.
     */
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        `$changed`: Int
    ) {
        // When the changed mask has bit 0x10 set and bit 0x01 clear, and the composer is skipping,
        // the previous output is reused and nothing below runs.
        if ((`$changed` and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd(); return
        }

        // Reading the state during composition makes this content recompose when it changes, which
        // switches the drag handle on or off.
        val isDownloaded = isDownloadedState.value

        // A downloaded track gets a plain Modifier with no drag handle; 0 is passed as TrackRow's
        // changed mask instead of forwarding the one received here.
        TrackRow(
            track = track,
            swipeEnabled = swipeEnabled,
            isFastScrolling = albumScreensModule_isShowing(scrollIndicatorState = isDownloadedState),
            isInAnyPlaylist = playlistIdsState.value.contains(element = track.id),
            isInListeningHistory = trackIds.contains(element = track.id),
            onClick = TrackRowListeners(playback, track, navController, isDownloadedState, playlistIdsState),
            onAddToPlaylist = TrackCallbackAction(onAddToPlaylist, track, 19),
            onRemoveFromPlaylist = TrackCallbackAction(onRemove, track, 20),
            onShareTrack = TrackCallbackAction(onShare, track, 21),
            onDownloadTrack = TrackActionCallbacks(playback = playback, onDownload = onDownload, track = track,num = 5),
            modifier = if (!isDownloaded) ShuffleIcons.dragHandle(
                scope = swipeState,
                modifier = Modifier,
                onAttach = DismissAction(playback = playback,num = 1),
                onRemoveFromHistory = TimestampConsumerAction(playback = playback, num = 1)
            ) else Modifier,
            composer = composer,
            `$changed` = 0
        )
    }
}
