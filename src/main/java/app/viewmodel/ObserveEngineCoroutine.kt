/*
 * Collects the audio session state flow, handing each value to one ServiceDisconnectCoroutine
 * built from the view model and scope. collectLatest cancels a handler still running for an older
 * value when a newer value arrives.
 */
package app.viewmodel

import com.example.spotifyclone.playback.AudioSessionController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

@Suppress("unused")
internal suspend fun observeEngineCoroutine(
    scope: CoroutineScope,
    audioSessionController: AudioSessionController,
    viewModel: MainViewModel,
) {
    audioSessionController.audioSessionStateFlow.collectLatest(ServiceDisconnectCoroutine(viewModel, scope))
}
