package com.example.spotifyclone.playback;

import D5.k;

public final class PlaybackRunnable implements Runnable {
    public final k argument;
    public final int kind;
    public final MusicPlaybackService service;

    public PlaybackRunnable(MusicPlaybackService musicPlaybackService, k equalizerState, int i) {
        this.kind = i;
        this.service = musicPlaybackService;
        this.argument = equalizerState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both kinds dispatch the same equalizer state. kind 0 first reads
        // MusicPlaybackService.isRunning, which can trigger that class's static initialisation.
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
