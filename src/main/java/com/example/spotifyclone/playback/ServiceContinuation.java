/*
 * Suspended state of StreamUrlCache.getStreamUrl. L$0 to L$4, including two Mutex references, keep
 * that method's values between suspensions.
 */
package com.example.spotifyclone.playback;

public final class ServiceContinuation extends P7.c_2 {
    public StreamUrlCache L$0;
    public String L$1;
    public Object L$2;
    public kotlinx.coroutines.sync.Mutex L$3;
    public kotlinx.coroutines.sync.Mutex L$4;
    public final StreamUrlCache this$0;
    public int label;
    public Object result;

    public ServiceContinuation(StreamUrlCache streamUrlCache, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = streamUrlCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumption, so getStreamUrl continues from this saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getStreamUrl(null, null, this);
    }
}
