/*
 * Suspended state of StreamLookupHelper.prefetchUrls. I$0 keeps an int across a suspension and
 * label records the resume point.
 */
package com.example.spotifyclone.playback;

public final class UrlPrefetchContinuation extends P7.c_2 {
    public int I$0;
    public final StreamLookupHelper repository;
    public int label;
    public Object result;

    public UrlPrefetchContinuation(StreamLookupHelper streamLookupHelper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = streamLookupHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumption before prefetchUrls is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.prefetchUrls(null, false, 0, this);
    }
}
