/*
 * Feeds each revision value to a ConnectionIndexCoroutine for the view model. A newer revision
 * cancels handling of the previous one, and the call suspends until the flow ends or the caller is
 * cancelled.
 */
package app.viewmodel

import com.example.spotifyclone.playback.AudioSessionController
import kotlinx.coroutines.flow.collectLatest

@Suppress("unused")
internal suspend fun observeFlowCoroutine(
    audioSessionController: AudioSessionController,
    viewModel: MainViewModel,
) {
    audioSessionController.revisionStateFlow.collectLatest(ConnectionIndexCoroutine(viewModel, null) as suspend (Int) -> Unit)
}
