package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the player of the audio session and reacts to its changes.
 */
internal suspend fun CoroutineScope.sessionStateCollector(viewModel: PlaybackViewModel) {
    // collectLatest cancels handling of an older player when a new value arrives; a null player
    // resets every playback flag and the engine label.
    viewModel.mediaControllerManager.audioSessionStateFlow.collectLatest { player ->
        if (player == null) {
            viewModel.isPlaying.value = false
            viewModel.isBuffering.value = false
            viewModel.isLoading.value = false
            viewModel.currentPlaybackEngine.value = "youtube"
        }
    }
}
