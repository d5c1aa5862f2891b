/*
 * Suspended state of StreamLookupHelper.loadPlaylist. label records the resume point and result
 * holds the value passed back in.
 */
package com.example.spotifyclone.playback;

public final class PlaylistContinuation extends P7.c_2 {
    public final StreamLookupHelper repository;
    public int label;
    public Object result;

    public PlaylistContinuation(StreamLookupHelper streamLookupHelper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = streamLookupHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumption before loadPlaylist is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadPlaylist(null, this);
    }
}
