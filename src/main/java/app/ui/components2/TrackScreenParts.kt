// The player parts under the names TrackScreenContent calls them; each hands on to the PlayerScreens member its restart lambda names (one composable, two names), AlbumArtwork (over the first commit's TrackCardContent) and TrackSidePanel are written here.
package app.ui.components2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import app.storage.secure.TrackSource
import app.ui.artist.UiStateHolder
import app.ui.screens2.TrackCardContent
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.flow.MutableStateFlow
import o5.LyricsUiState

/** PlayerScreens.NowPlayingSection (TrackActionsLambda's name): the header's buttons. */
@Composable
fun TrackHeader(
    track: Track, viewModel: MainViewModel, onBack: () -> Unit, onShowQueue: () -> Unit, onShowLyrics: () -> Unit,
    onShare: () -> Unit, onShowMenu: () -> Any?, isLiked: Boolean, isDownloaded: Boolean, context: android.content.Context,
    modifier: Modifier?,
) = PlayerScreens.NowPlayingSection(track, viewModel, onBack, onShowQueue, onShowLyrics, onShare, { onShowMenu() }, isLiked, isDownloaded, context, modifier, currentComposer, 0)

/** PlayerScreens.TrackMetadataSection (TrackDownloadLambda's name): cover, title, artist and the offline mark. */
@Composable
fun TrackInfoRow(
    track: Track, viewModel: MainViewModel, isPlaying: Boolean, isLiked: Boolean, progress: Float?, isDownloaded: Boolean,
    isDownloading: Boolean, dialogs: UiStateHolder, context: android.content.Context, onClick: () -> Unit, modifier: Modifier?,
) = PlayerScreens.TrackMetadataSection(track, viewModel, isPlaying, isLiked, progress, isDownloaded, isDownloading, dialogs, context, onClick, modifier, currentComposer, 0)

/** PlayerScreens.HeroPlayBar (PlaybackStateContent's name): shuffle, previous, play/pause, next, repeat of [repeatMode] and the muted mark. */
@Composable
fun PlaybackControls(
    viewModel: MainViewModel, playing: Boolean, shuffle: Boolean, repeat: Boolean, repeatMode: Int, muted: Boolean,
    haptics: TrackSource, modifier: Modifier?,
) = PlayerScreens.HeroPlayBar(viewModel, playing, shuffle, repeat, repeatMode, muted, haptics, modifier, currentComposer, 0)

/** PlayerScreens.ProgressSlider (SessionScreenLambda's name) at [positionMs], the position the caller read. */
@Composable
fun PlaybackSlider(positionMs: Long, durationSeconds: Int, onSeek: (Long) -> Unit, modifier: Modifier?) {
    val position = remember { MutableStateFlow(positionMs) }
    position.value = positionMs
    PlayerScreens.ProgressSlider(position, durationSeconds, onSeek, modifier, currentComposer, 0)
}

/** PlayerScreens.lyricsPreview (ComposableHolder's name): the lyrics card of [state] at [positionMs] on [color]. */
@Composable
fun TimedContentView(state: LyricsUiState, positionMs: Long, onClick: () -> Unit, color: Color, modifier: Modifier?) {
    val position = remember { MutableStateFlow(positionMs) }
    position.value = positionMs
    PlayerScreens.lyricsPreview(state, position, onClick, color.value.toLong(), modifier, currentComposer, 0)
}

/**
 * The player's cover of [track] (TrackScreenLambda restarts it as PlayerScreens.renderTrackArt),
 * drawn by the first commit's screens2.TrackCardContent as the content of an AnimatedContent over
 * the track: on a glow of [color] (stronger while [playing]), a tap runs [onClick], a double tap
 * seeks 10 s at the sides or likes in the middle (a track [durationSeconds] long), a horizontal
 * swipe skips to the next or previous track of [viewModel], each with a tick of [haptics].
 */
@Composable
fun AlbumArtwork(
    track: Track, playing: Boolean, durationSeconds: Int, color: Color, haptics: TrackSource,
    viewModel: MainViewModel, onClick: () -> Unit, modifier: Modifier?,
) {
    val offset = remember { mutableFloatStateOf(0f) }
    val shownOffset = animateFloatAsState(offset.floatValue, label = "swipe")
    val threshold = with(LocalDensity.current) { 96.dp.toPx() }
    // The seek badge's text ("« -10s" / "+10s »"), written by the double tap's handler.
    @Suppress("UNCHECKED_CAST")
    val seekLabel = remember { mutableStateOf<Any?>("") as MutableState<Boolean> }
    val seekLabelVisible = remember { mutableStateOf(false) }
    val likeVisible = remember { mutableStateOf(false) }
    val alpha = remember { mutableFloatStateOf(1f) }
    AnimatedContent(targetState = track, modifier = modifier ?: Modifier, label = "artwork") { shown ->
        TrackCardContent(
            shownOffset, shown, haptics, viewModel, durationSeconds, onClick, threshold,
            seekLabel, seekLabelVisible, likeVisible, offset, alpha, color, playing,
        )(this, shown.id)
    }
}

/** The wide player's side panel: [track]'s title, artist and album, then the tracks up next in [viewModel]'s queue. */
@Composable
fun TrackSidePanel(track: Track, viewModel: MainViewModel, modifier: Modifier) {
    val upNext by viewModel.upNextFlow.collectAsState()
    Column(modifier = modifier.padding(vertical = 8.dp)) {
        Text(track.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(track.artist, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
        if (track.album.isNotBlank()) {
            Text(track.album, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
        }
        Spacer(Modifier.height(16.dp))
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(upNext) { next ->
                Column(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                    Text(next.title, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(next.artist, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
                }
            }
        }
    }
}
