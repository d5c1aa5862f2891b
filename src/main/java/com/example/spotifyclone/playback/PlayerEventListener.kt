/*
 * Relays player callbacks to the service, which holds all shared state. A positive state reapplies
 * equalizer and audio effects. A change in playing updates the static running flag, the noisy
 * receiver and the saved queue. An item change saves the queue.
 */
package com.example.spotifyclone.playback

import G2.P_2
import G2.e0_2

class PlayerEventListener(
    private val service: MusicPlaybackService
) : e0_2 {
    override fun A(state: Int) {
        if (state > 0 && state != 0) {
            service.equalizerCoordinator?.applyState(state)
            val player = service.player
            service.audioEffectController.ensureAndApply(state, player)
            val isActive = service.audioEffectMode.isActive
            // Reverb follows audioEffectMode after the effects are ensured.
            service.audioEffectController.setReverbEnabled(isActive, service.player)
        }
    }

    override fun U(isPlaying: Boolean) {
        MusicPlaybackService.isRunning = isPlaying
        if (!isPlaying) {
            service.persistQueue(saveMetadata = false)
        }
        service.setNoisyReceiverEnabled(isPlaying)
    }

    override fun w(index: Int, metadata: P_2?) {
        service.persistQueue(saveMetadata = false)
    }
}
