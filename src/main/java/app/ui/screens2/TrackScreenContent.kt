/*
 * Lays out the full track player as a Row that fills the screen inside the system bar insets. A
 * main column stacks the drag handle, header, artwork, info row, lyrics preview, seek slider,
 * playback controls, timed content and action bar from top to bottom. A side panel is added only
 * when not compact. Each MutableState passed in is read through .value during composition, so a
 * write to any of them recomposes this content. Click handlers are built once with remember and
 * passed down to the child components.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.lyrics.TimedContent
import app.storage.secure.TrackSource
import o5.LyricsUiState
import app.ui.artist.UiStateHolder
import app.ui.components2.AlbumArtwork
import app.ui.components2.PlaybackControls
import app.ui.components2.PlaybackSlider
import app.ui.components2.PlayerActionBar
import app.ui.components2.TimedContentView
import app.ui.components2.TrackHeader
import app.ui.components2.TrackInfoRow
import app.ui.components2.TrackSidePanel
import app.ui.lyrics.LyricsPreview
import app.ui.player.ViewModelCallback
import app.viewmodel.MainViewModel
import app.viewmodel.SourceCallback
import com.example.spotifyclone.model.Track

/**
 * Everything is supplied by the caller. The State and MutableState holders are shared with whoever
 * created them, so changes made elsewhere show up here on the next composition.
 */
class TrackScreenContent(val compact: Boolean, val modifier: Modifier, val track: Track, val state: MainViewModel, val artFixedSize: Boolean, val controller: TrackSource, val onClose: () -> Unit, val onPlayPause: () -> Unit, val onNext: () -> Unit, val onPrevious: () -> Unit, val isOffline: Boolean, val context: Context, val showAlbumArt: Boolean, val progressFraction: Float?, val isShuffled: Boolean, val menuState: UiStateHolder, val onOpenMenu: () -> Unit, val onSeek: () -> Unit, val onDismiss: () -> Unit, val isFavorite: MutableState<Boolean>, val isLoading: MutableState<Boolean>, val isBuffering: MutableState<Boolean>, val isPaused: MutableState<Boolean>, val progress: State<Color>, val lyricsState: MutableState<LyricsUiState>, val isShuffle: MutableState<Boolean>, val isRepeat: MutableState<Boolean>, val queueSize: MutableState<Int>, val isMuted: MutableState<Boolean>, unusedState: MutableState<*>, val equalizerState: MutableState<TimedContent>, val pendingAction: MutableState<Boolean>, val trackInfo: MutableState<Boolean>) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, flags: Int) {
        // When the masked flag bits equal 16 and the composer is skipping, the group is skipped.
        // Otherwise the whole layout is emitted.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else app.ui.screens.runWith(composer) {
            // The inset paddings come before the fixed 24 and 8 dp padding, so content first
            // clears the status and navigation bars and is then inset further.
            Row(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(horizontal = 24.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // Weights share the width left after the 20 dp gap. When compact there is no side
                // panel, so the column takes all of it. Otherwise the column gets 1.15 of 2.0
                // total weight, which is 57.5 percent, and the panel gets 42.5 percent. The
                // caller's modifier is applied after the weight and height.
                Column(modifier = Modifier.weight(if (compact) 1f else 1.15f).fillMaxHeight().then(modifier),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The artwork is always square and at least 140 dp. When artFixedSize is set,
                    // its height is capped at 260 dp. Otherwise weight with fill false lets it
                    // grow into spare column height without being forced to fill it.
                    val artModifier = if (artFixedSize) {
                        Modifier.sizeIn(minWidth = 140.dp, minHeight = 140.dp, maxHeight = 260.dp).aspectRatio(1f)
                    } else {
                        Modifier.weight(1f, fill = false).sizeIn(minWidth = 140.dp, minHeight = 140.dp).aspectRatio(1f)
                    }
                    // Keyed on controller and onClose, so passing either a new controller or a new
                    // onClose rebuilds the callback.
                    val onHandleClick = remember(controller, onClose) { SourceCallback(17, controller, onClose) }
                    // Drag handle at the top of the panel
                    Box(modifier = Modifier.padding(vertical = 4.dp).clip(RoundedCornerShape(10.dp)).clickable(onClick = onHandleClick).padding(horizontal = 16.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center) {
                        // The 40 by 5 dp bar gets 16 dp side padding and 4 dp top and bottom
                        // padding after clickable, so the tap area is 72 by 13 dp, clipped to 10
                        // dp rounded corners. The outer 4 dp vertical padding lies outside that
                        // area.
                        Box(modifier = Modifier.size(40.dp, 5.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.3f)))
                    }
                    // remember has no keys here, so the action keeps the isLoading holder from the
                    // first composition for as long as this content stays composed.
                    val onHeaderAction = remember { StateAction(isLoading, 16) }
                    // Only isBuffering's current value is passed, so this read subscribes the
                    // layout to buffering changes.
                    TrackHeader(track, state, onClose, onPlayPause, onNext, onPrevious, onHeaderAction, isBuffering.value, isOffline, context, null)
                    AlbumArtwork(track, isPaused.value, track.durationSeconds, progress.value, controller, state, onPrevious, artModifier)
                    TrackInfoRow(track, state, isOffline, showAlbumArt, progressFraction, isShuffled, isFavorite.value, menuState, context, onOpenMenu, null)
                    val onLyricsClick = remember { StateAction(lyricsState, 17) }
                    LyricsPreview(isPaused.value, progress.value, lyrics = lyricsState.value, onClick = onLyricsClick)
                    Spacer(modifier = Modifier.height(4.dp))
                    // Rebuilt only when a different MainViewModel is passed in.
                    val onSeekTo = remember(state) { ViewModelCallback(state, 24) }
                    PlaybackSlider(state.playbackPosition, track.durationSeconds, onSeekTo, null)
                    PlaybackControls(state, isPaused.value, isShuffle.value, isRepeat.value, queueSize.value, isMuted.value, controller, null)
                    TimedContentView(equalizerState.value, state.playbackPosition, onSeek, progress.value, Modifier.padding(vertical = 4.dp))
                    // pendingAction is captured but is not a key, so a new pendingAction holder
                    // alone does not rebuild this action.
                    val onMenuAction = remember(context, isFavorite, menuState) { TrackMenuAction(context, menuState, isFavorite, pendingAction, 0) }
                    val onBarAction = remember { StateAction(isLoading, 18) }
                    val onInfoToggle = remember { StateAction(trackInfo, 19) }
                    PlayerActionBar(state, isFavorite.value, onSeek, onDismiss, onMenuAction, onBarAction, onInfoToggle, menuState, context, Modifier.padding(bottom = 10.dp))
                }
                // The side panel takes the remaining 0.85 weight and the full height beside the
                // main column.
                if (!compact) {
                    TrackSidePanel(track, state, Modifier.weight(0.85f).fillMaxHeight())
                }
            }
        }
    }
}
