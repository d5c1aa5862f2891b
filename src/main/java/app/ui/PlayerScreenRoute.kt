/*
 * Registers the player destination, which collects the up-next and recent lists as lifecycle-aware
 * state. An effect keyed on both lists hands their State holders to PlayerListSync, so the sync
 * restarts whenever either list changes. The destination then builds the now-playing screen from
 * three kinds of callbacks: action objects bound to the view model or navigator, the caller's own
 * click handlers, and an inline play/pause lambda.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.home.NavigationAction
import app.navigation.NavigateCallback
import app.sonora.actions.SonoraAction
import app.ui.artist.UiStateHolder
import app.ui.components.nowPlayingScreen
import app.viewmodel.MainViewModel
import app.viewmodel.ViewModelAction
import app.viewmodel.ViewModelTask
import com.example.spotifyclone.model.Track

fun NavGraphBuilder.PlayerScreenRoute(
    viewModel: MainViewModel,
    currentTrack: Track?,
    autoPlay: Boolean,
    navigator: NavHostController,
    onPreviousClick: (Any?) -> Unit,
    onNextClick: (Any?) -> Unit,
    onQueueClick: (Any?) -> Unit,
    onDetailClick: (Any?) -> Unit,
    appContext: Context,
    layoutState: MutableState<List<Any>>,
    imageLoader: UiStateHolder
) {
    composable(AppRoutes.PLAYER) {
        // The State objects are kept alongside their values because PlayerListSync receives the
        // holders, not snapshots.
        val upNextState = viewModel.upNextFlow.collectAsStateWithLifecycle()
        val recentState = viewModel.recentFlow.collectAsStateWithLifecycle()
        // Reading the values here makes them the effect keys below, so a change in either list
        // cancels the running sync and launches a new one.
        val upNext = upNextState.value
        val recent = recentState.value

        // Restarts whenever either list changes; the states are read again inside
        LaunchedEffect(upNext, recent) {
            PlayerListSync(viewModel, recentState, upNextState).run()
        }
        // Arguments are positional, so their order must match nowPlayingScreen's parameters;
        // play/pause is the only handler written inline.
        nowPlayingScreen(viewModel, currentTrack, currentTrack?.id, autoPlay, ViewModelAction(viewModel, 26), { viewModel.togglePlayPause() }, ViewModelAction(viewModel, 27), NavigateCallback(navigator, 6),
            PlayerNavCallback(viewModel, navigator, 0),
            PlayerNavCallback(viewModel, navigator, 1),
            onPreviousClick,
            onNextClick,
            onQueueClick,
            onDetailClick,
            NavigationAction(navigator, 5),
            SonoraAction(appContext, navigator, imageLoader, layoutState),
            NavigationAction(navigator, 6),
            NavigationAction(navigator, 7),
            NavigationAction(navigator, 4),
            ViewModelTask(viewModel, 27))
    }
}
