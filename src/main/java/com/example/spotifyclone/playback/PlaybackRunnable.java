/*
 * Runnable that calls dispatchEqualizerState on the captured MusicPlaybackService with the
 * captured EqualizerUiState.
 */
package com.example.spotifyclone.playback;

import app.viewmodel.EqualizerUiState;

public final class PlaybackRunnable implements Runnable {
    public final EqualizerUiState argument;
    public final int kind;
    public final MusicPlaybackService service;

    public PlaybackRunnable(MusicPlaybackService musicPlaybackService, EqualizerUiState equalizerState, int i) {
        this.kind = i;
        this.service = musicPlaybackService;
        this.argument = equalizerState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind makes the same dispatchEqualizerState call with the same state, so kind does
        // not change what runs.
        switch (this.kind) {
            case 0:
                boolean isRunning = MusicPlaybackService.isRunning;
                this.service.dispatchEqualizerState(this.argument);
                return;
            default:
                this.service.dispatchEqualizerState(this.argument);
                return;
        }
    }
}
