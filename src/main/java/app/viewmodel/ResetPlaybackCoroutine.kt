/*
 * Tears down every playback path and clears the view model's playback, queue and list state. The
 * whole body is wrapped in runCatching, so the first exception skips all later steps and comes
 * back in the Result instead of being thrown.
 */
package app.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.media3.session.SessionCommand
import app.dlna.ClearDlnaSession
import com.example.spotifyclone.playback.PlaybackPlayerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
internal suspend fun resetPlaybackCoroutine(viewModel: MainViewModel, context: Context) = runCatching {
    viewModel.audioPlayer()?.pause()
    viewModel.audioPlayer()?.release()
    viewModel.audioPlayer()?.stop()
    val ctrl = viewModel.playbackSession().controller
    ctrl?.let { c ->
        c.sendCustomCommand(SessionCommand("com.sonoramusic.player.COMMAND_RESET_PLAYBACK", Bundle.EMPTY), Bundle.EMPTY)
        runCatching { c.pause(); c.release(); c.stop() }
    }
    PlaybackPlayerManager.instance.release(context)
    val dlnaManager = viewModel.dlnaManager
    // The DLNA clear runs on the IO dispatcher, and the reset waits for it before touching state.
    withContext(Dispatchers.IO) { ClearDlnaSession(dlnaManager) }
    viewModel.playbackActive.value = false
    viewModel.stopSignal.tryEmit(null)
    // The party coordinator is left only when a party is connected, so resetting outside a party
    // makes no leave call.
    if (viewModel.partyCoordinator().partyState.value.isConnected) {
        viewModel.partyCoordinator().leaveParty()
    }
    viewModel.loadingFlag.value = false
    viewModel.seekPending.value = false
    viewModel.progressSignal.tryEmit(null)
    viewModel.errorSignal.tryEmit(null)
    // Queue index and position are reset to zero together.
    viewModel.queueIndexState.value = 0
    viewModel.positionState.value = 0L
    viewModel.trackSignal.publish(null)
    (viewModel.queueViewModelState.value as QueueViewModel).queueCoordinator.publish(null)
    PlaybackViewModel.updateTrack(viewModel.playbackViewModel(), null)
    viewModel.playbackViewModel().resetState()
    viewModel.queueItems.value = emptyList()
    viewModel.searchResults.value = emptyList()
    viewModel.recentTracks.value = emptyList()
    viewModel.suggestions.value = emptyList()
    viewModel.trackSink.publish(emptyList())
    // The background jobs are cancelled last, after the state they update has already been
    // cleared.
    viewModel.observeJob?.cancel()
    viewModel.collectJob?.cancel()
    viewModel.queueJob?.cancel()
    viewModel.scanJob?.cancel()
}
