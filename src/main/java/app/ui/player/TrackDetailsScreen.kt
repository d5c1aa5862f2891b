package app.ui.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.party.ui.PartyComposables
import app.ui.artist.UiStateHolder
import app.ui.components2.PlayerScreens
import app.ui.screens2.TrackScreenContent
import app.ui.theme.ColorStyle
import app.ui.theme.PaletteBackground
import app.ui.theme.loadPalette
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/**
 * The player ("player" route) of [track]: the first commit's screens2.TrackScreenContent on the
 * cover's palette, handed the route's seven callbacks in their order (close [onBack], the queue
 * [onShowQueue], the lyrics [onShowLyrics], [onTrackClick], [onPlayNext], [onAddToQueue],
 * [onToggleLike]) and the states its parts read from the view model; then what its actions open:
 * the Pro prompt of its menu state and the equalizer.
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
    val shuffle by viewModel.shuffleEnabled.collectAsStateWithLifecycle()
    val repeatMode by viewModel.repeatModeFlow.collectAsStateWithLifecycle()
    val lyrics by viewModel.lyricsFlow.collectAsStateWithLifecycle()
    val positionMs by viewModel.positionMsFlow.collectAsStateWithLifecycle()
    val downloadedIds by remember(viewModel) { viewModel.downloadCoordinator.getValidTrackIds() }.collectAsStateWithLifecycle()
    val isCurrent = currentTrack?.id == track.id
    // The like action patches isLiked in the current track, so the playing copy is the fresher.
    val isLiked = (if (isCurrent) currentTrack else track)?.isLiked == true
    val isDownloaded = track.id in downloadedIds
    val playing = isCurrent && isPlaying

    // What TrackScreenContent's actions write: its menu's Pro prompt, the equalizer's unlocked and
    // shown flags, and the flags its header, bar and info buttons clear.
    val menuState = remember { UiStateHolder() }
    val unlocked = remember { mutableStateOf(false) }
    val showEqualizer = remember { mutableStateOf(false) }
    val menuFlag = remember { mutableStateOf(false) }
    val infoFlag = remember { mutableStateOf(false) }

    val palette = remember(track.coverUrl) { mutableStateOf(ColorStyle.Default) }
    LaunchedEffect(track.coverUrl) {
        palette.value = loadPalette(context, track)
    }
    // Two panes from 600 dp on (a guess): the side panel with the tracks up next beside the player.
    val compact = LocalConfiguration.current.screenWidthDp < 600

    PaletteBackground(palette.value, Modifier.fillMaxSize(), playing, null) {
        // TrackScreenContent reads the view model's playbackPosition, a plain field the player's
        // ticker leaves alone while it plays: it is given the position flow's reading (the
        // player's position, or that field itself while casting), which recomposes it as it moves.
        viewModel.playbackPosition = positionMs
        TrackScreenContent(
            compact, Modifier, track, viewModel, false, haptics,
            onBack, onShowQueue, onShowLyrics, onTrackClick,
            playing, context, isLiked, null, isDownloaded, menuState,
            onPlayNext, onAddToQueue, onToggleLike,
            unlocked, menuFlag, remember(isLiked) { mutableStateOf(isLiked) }, remember(playing) { mutableStateOf(playing) },
            remember { mutableStateOf(Color.White.copy(alpha = 0.08f)) }, remember(lyrics) { mutableStateOf(lyrics) },
            remember(shuffle) { mutableStateOf(shuffle) }, remember(repeatMode) { mutableStateOf(repeatMode != 0) },
            remember(repeatMode) { mutableStateOf(repeatMode) }, remember { mutableStateOf(false) }, remember { mutableStateOf(null) },
            remember(lyrics) { mutableStateOf(lyrics) }, showEqualizer, infoFlag,
        ).invoke(this, currentComposer, 0)
    }
    PartyComposables.DialogHost(menuState, null)
    PlayerScreens.EqualizerPanel(showEqualizer.value, { showEqualizer.value = false }, viewModel.equalizerViewModel.value, currentComposer, 0)
}
