// The playback collector musicInitCoroutine starts for the view model's audio session controller.
package app.viewmodel

import com.example.spotifyclone.playback.AudioSessionController
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Follows [controller] until cancelled: its revisions ([observeFlowCoroutine]) and its audio
 * session states ([observeEngineCoroutine]), side by side in one scope.
 */
internal suspend fun PlaybackCollector(controller: AudioSessionController, viewModel: MainViewModel) = coroutineScope {
    launch { observeFlowCoroutine(controller, viewModel) }
    observeEngineCoroutine(this, controller, viewModel)
}
