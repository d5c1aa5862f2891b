/*
 * Polls the controller's current session player while it is playing, writing its position in
 * milliseconds to positionMs and in whole seconds to queueIndex. It then sleeps 100 ms while the
 * process is at least STARTED and 1000 ms otherwise. ProgressUpdater wraps this loop as a suspend
 * function value that receives the scope.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import G2.positionMs

/**
 * Updates the playback position (milliseconds and whole seconds) while playing.
 */
private suspend fun CoroutineScope.progressUpdater(viewModel: PlaybackViewModel) {
    while (isActive) {
        // Only the flow's current value is read on each pass; a null or paused player leaves both
        // published values unchanged.
        viewModel.mediaControllerManager.audioSessionStateFlow.value?.takeIf { it.isPlaying }?.let { player
            ->
            val position = player.positionMs().coerceAtLeast(0L)
            viewModel.positionMs.value = position
            viewModel.queueIndex.value = (position / 1000).toInt()
        }

        // If the lifecycle cannot be read, the delay falls back to the faster 100 ms.
        val delayMs = runCatching {
            if (androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) 100L else 1000L
        }.getOrDefault(100L)

        delay(delayMs)
    }
}

/** [progressUpdater] as the coroutine block PlayerStateListener launches while the controller plays. */
internal class ProgressUpdater(
    private val viewModel: PlaybackViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.progressUpdater(viewModel)
}
