/*
 * Registers the lyrics destination, which collects the view model's lyrics only while the
 * lifecycle is at least started. When a current track exists, it shows the now-playing screen,
 * wired to the view model's lyrics loading and seek methods.
 */
package app.ui

import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.viewmodel.MainViewModel
import app.viewmodel.MultiActionThunk
import app.ui.components.nowPlayingScreen
import com.example.spotifyclone.model.Track

fun NavGraphBuilder.LyricsScreenRoute(
    viewModel: MainViewModel,
    currentTrack: Track?,
    autoPlay: Boolean,
    navigator: NavHostController
) {
    composable(AppRoutes.LYRICS) {
        // Delegated property, so each new lyrics emission recomposes this destination.
        val lyrics by viewModel.lyricsFlow.collectAsStateWithLifecycle()
        // With no current track the destination draws nothing.
        currentTrack?.let { track ->
            nowPlayingScreen(track, viewModel.positionMsFlow, viewModel.seekPositionFlow, lyrics, autoPlay,
            viewModel::loadLyrics,
            viewModel::seekTo,
            viewModel::seekToMs,
            LyricsNavAction(navigator, 0),
            // No share handler of its own: the screen's share button opens its share sheet.
            null)
        }
    }
}
