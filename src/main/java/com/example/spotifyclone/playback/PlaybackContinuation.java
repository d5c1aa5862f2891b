/*
 * Suspended state of MusicPlaybackService.resolveMediaItem. label records the resume point and
 * result holds the value it resumes with.
 */
package com.example.spotifyclone.playback;

public final class PlaybackContinuation extends P7.c_2 {
    public final MusicPlaybackService this$0;
    public int label;
    public Object result;

    public PlaybackContinuation(MusicPlaybackService musicPlaybackService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = musicPlaybackService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption before control re-enters resolveMediaItem with
        // this object.
        this.label |= Integer.MIN_VALUE;
        boolean isRunning = MusicPlaybackService.isRunning;
        return this.this$0.resolveMediaItem(null, false, this);
    }
}
