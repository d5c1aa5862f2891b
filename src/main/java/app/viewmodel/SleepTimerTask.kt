package app.viewmodel

import android.os.SystemClock
import app.diagnostics.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Handles sleep timer with fade-out logic.
 */
internal suspend fun CoroutineScope.sleepTimerTask(minutes: Int?, endAt: Long, viewModel: PlaybackViewModel) {
    AppLogger.d("player", "Sleep timer attivato per $minutes minuti")
    // Countdown loop with fade-out in the last 4 seconds
    try {
        while (isActive) {
            val remaining = endAt - SystemClock.elapsedRealtime()
            // endAt is on the elapsedRealtime clock, so wall-clock changes do not shift the timer.
            if (remaining <= 0L) break
            // Update UI indicator with the remaining milliseconds
            viewModel.selectedDevice.value = remaining
            // Fade-out progressivo negli ultimi 4 secondi
            if (remaining in 1..4000) {
                viewModel.mediaControllerManager.audioSessionStateFlow.value?.let { player ->
                    if (player.isPlaying) {
                        // Volume falls linearly with the time left: 2000 ms gives 0.5, in about eight
                        // 500 ms steps.
                        val volume = (remaining / 4000f).coerceIn(0f, 1f)
                        player.volume = volume
                    }
                }
            }
            // Because of the 500 ms poll, expiry may be noticed up to 500 ms late.
            delay(500)
        }
    } catch (e: CancellationException) {
        // Timer annullato: ripristina il volume e nasconde l'indicatore senza mettere in pausa
        viewModel.mediaControllerManager.audioSessionStateFlow.value?.volume = 1.0f
        viewModel.selectedDevice.value = null
        throw e
    }
    // Timer scaduto: stoppa la musica e ripristina il volume
    val player = viewModel.mediaControllerManager.audioSessionStateFlow.value
    player?.pause()
    // Volume is restored after the pause, so the next playback starts at full level.
    player?.volume = 1.0f
    viewModel.errorMessage.value = null
    viewModel.selectedDevice.value = null
    viewModel.isCasting.value = false
    AppLogger.d("player", "Sleep timer completato con dissolvenza: musica in pausa")
}
