package app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lyrics
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.VerticalAlignTop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.artist.PlayerButtonContent
import app.ui.components2.AlbumArtwork
import app.ui.components2.PlayerScreens
import app.ui.screens2.RepeatButtonContent
import app.ui.theme.ColorStyle
import app.ui.theme.PaletteBackground
import app.ui.theme.loadPalette
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/**
 * The player ("player" route): [track]'s cover, title and artist, its position and length with a
 * seek bar, and the playback controls (shuffle, previous, play/pause, next, repeat) acting on the
 * view model's playback. While [track] is not the one playing, play starts it. The header closes
 * the player ([onBack]) and opens the queue ([onShowQueue]), the lyrics ([onShowLyrics]) and the
 * track's actions ([onTrackClick]); [onToggleLike], [onPlayNext] and [onAddToQueue] are the
 * caller's track actions.
 */
@Composable
fun TrackDetailsScreen(
    track: Track,
    viewModel: MainViewModel,
    onBack: () -> Unit,
    onShowQueue: () -> Unit,
    onShowLyrics: () -> Unit,
    onTrackClick: () -> Unit,
    onPlayNext: () -> Unit,
    onAddToQueue: () -> Unit,
    onToggleLike: () -> Unit,
) {
    val context = LocalContext.current
    val haptics = remember { app.storage.secure.TrackSource(context) }
    val currentTrack by viewModel.currentTrack.collectAsStateWithLifecycle()
    val isPlaying by viewModel.isPlaying.collectAsStateWithLifecycle()
    val isStarting by viewModel.isStartingPlayback.collectAsStateWithLifecycle()
    val shuffle by viewModel.shuffleEnabled.collectAsStateWithLifecycle()
    val repeatMode by viewModel.repeatModeFlow.collectAsStateWithLifecycle()
    val status by viewModel.loadingStatus.collectAsStateWithLifecycle()
    val error by viewModel.errorMessage.collectAsStateWithLifecycle()
    val positionMs by viewModel.positionMsFlow.collectAsStateWithLifecycle()
    val isCurrent = currentTrack?.id == track.id
    // The like action patches isLiked in the current track, so the playing copy is the fresher.
    val isLiked = (if (isCurrent) currentTrack else track)?.isLiked == true

    // The player knows the length once the stream is prepared; until then the catalogue's.
    val playerDuration = if (isCurrent) viewModel.player?.duration ?: -1L else -1L
    val durationMs = if (playerDuration > 0L) playerDuration else track.durationSeconds * 1000L
    val shownPosition = if (isCurrent) positionMs.coerceIn(0L, durationMs.coerceAtLeast(0L)) else 0L
    // While the thumb is dragged the bar follows the finger; the seek happens on release.
    var dragPosition by remember(track.id) { mutableStateOf<Float?>(null) }

    val palette = remember(track.coverUrl) { mutableStateOf(ColorStyle.Default) }
    LaunchedEffect(track.coverUrl) {
        palette.value = loadPalette(context, track)
    }

    PaletteBackground(palette.value, Modifier.fillMaxSize(), isCurrent && isPlaying, null) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.Filled.KeyboardArrowDown, "Chiudi Player", tint = Color.White)
                }
                Spacer(Modifier.weight(1f))
                app.ui.screens.DevicePairingScreen(viewModel, tint = Color.White)
                // The Google Cast button (CastAndNavLambda 0 builds it, 1 names it): a Cast session it starts reaches the view model through onCastContextReady.
                @Suppress("UNCHECKED_CAST")
                androidx.compose.ui.viewinterop.AndroidView(app.ui.artist.CastAndNavLambda(0) as (android.content.Context) -> android.view.View, Modifier.size(48.dp), app.ui.artist.CastAndNavLambda(1) as (android.view.View) -> Unit)
                IconButton(onClick = onShowLyrics) {
                    Icon(Icons.Filled.Lyrics, "Testo", tint = Color.White)
                }
                IconButton(onClick = onShowQueue) {
                    Icon(Icons.AutoMirrored.Filled.QueueMusic, "Coda", tint = Color.White)
                }
                IconButton(onClick = onTrackClick) {
                    Icon(Icons.Filled.MoreVert, "Menu", tint = Color.White)
                }
            }
            Spacer(Modifier.height(16.dp))
            // The cover is the first commit's card (screens2.TrackCardContent through AlbumArtwork): a
            // double tap seeks 10 s at the sides or likes in the middle, a swipe skips.
            AlbumArtwork(
                track, isCurrent && isPlaying, track.durationSeconds, Color.White.copy(alpha = 0.08f), haptics, viewModel, {},
                Modifier.fillMaxWidth().aspectRatio(1f),
            )
            Spacer(Modifier.height(24.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(track.title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(track.artist, color = Color.White.copy(alpha = 0.7f), fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                IconButton(onClick = onToggleLike) {
                    // The first commit's like icon of a track row (PlayerButtonContent 13).
                    PlayerButtonContent(isLiked, 13).invoke(currentComposer, 0)
                }
            }
            Spacer(Modifier.height(12.dp))
            Slider(
                value = dragPosition ?: shownPosition.toFloat(),
                onValueChange = { dragPosition = it },
                onValueChangeFinished = {
                    dragPosition?.let { if (isCurrent) viewModel.seekTo(it.toLong()) }
                    dragPosition = null
                },
                valueRange = 0f..durationMs.coerceAtLeast(1L).toFloat(),
                enabled = isCurrent && durationMs > 0L,
                colors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = Color.White),
            )
            PlayerScreens.TimeProgressLabel(
                ((dragPosition?.toLong() ?: shownPosition) / 1000L).toInt(),
                (durationMs / 1000L).toInt(),
                Modifier.align(Alignment.End),
                currentComposer,
                0,
            )
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = { viewModel.toggleShuffle() }) {
                    // The first commit's shuffle icon with its dot while on (PlayerButtonContent 7).
                    PlayerButtonContent(shuffle, 7).invoke(currentComposer, 0)
                }
                IconButton(onClick = { viewModel.skipToPrevious() }, modifier = Modifier.size(56.dp)) {
                    Icon(Icons.Filled.SkipPrevious, "Precedente", Modifier.size(34.dp), Color.White)
                }
                IconButton(
                    onClick = { if (isCurrent) viewModel.togglePlayPause() else viewModel.playTrack(track) },
                    modifier = Modifier.size(72.dp).clip(CircleShape).background(Color.White),
                ) {
                    if (isCurrent && isStarting) {
                        CircularProgressIndicator(modifier = Modifier.size(30.dp), color = Color.Black, strokeWidth = 3.dp)
                    } else {
                        val playing = isCurrent && isPlaying
                        Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (playing) "Pausa" else "Riproduci", Modifier.size(36.dp), Color.Black)
                    }
                }
                IconButton(onClick = { viewModel.skipToNext() }, modifier = Modifier.size(56.dp)) {
                    Icon(Icons.Filled.SkipNext, "Successivo", Modifier.size(34.dp), Color.White)
                }
                IconButton(onClick = { viewModel.cycleRepeatMode() }) {
                    RepeatButtonContent(repeatMode, repeatMode != 0)
                }
            }
            // What the start waits for, or why it failed.
            val message = if (isCurrent) error ?: status else null
            if (message != null) {
                Spacer(Modifier.height(8.dp))
                Text(message, color = Color.White.copy(alpha = 0.75f), fontSize = 13.sp)
            }
            Spacer(Modifier.weight(1f))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                TextButton(onClick = onPlayNext) {
                    Icon(Icons.Filled.VerticalAlignTop, null, tint = Color.White)
                    Spacer(Modifier.size(6.dp))
                    Text("Riproduci dopo", color = Color.White)
                }
                TextButton(onClick = onAddToQueue) {
                    Icon(Icons.AutoMirrored.Filled.PlaylistAdd, null, tint = Color.White)
                    Spacer(Modifier.size(6.dp))
                    Text("Aggiungi alla coda", color = Color.White)
                }
            }
        }
    }
}
