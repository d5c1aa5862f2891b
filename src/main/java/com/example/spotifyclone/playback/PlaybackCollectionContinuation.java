/*
 * Suspended state of MusicPlaybackService.buildRestoredQueue. Fields L$0 to L$4, I$0, I$1 and Z$0
 * keep that method's values across suspension points, and label records where to resume.
 */
package com.example.spotifyclone.playback;

import java.util.Collection;
import java.util.Iterator;

public final class PlaybackCollectionContinuation extends P7.c_2 {
    public boolean Z$0;
    public MusicPlaybackService L$0;
    public Object L$1;
    public Collection L$2;
    public Iterator L$3;
    public Collection L$4;
    public int I$0;
    public int I$1;
    public final MusicPlaybackService this$0;
    public int label;
    public Object result;

    public PlaybackCollectionContinuation(MusicPlaybackService musicPlaybackService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = musicPlaybackService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so buildRestoredQueue
        // continues from the state saved in this object.
        this.label |= Integer.MIN_VALUE;
        return MusicPlaybackService.buildRestoredQueue(this.this$0, false, this);
    }
}
