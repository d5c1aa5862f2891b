/*
 * Holds the state of a suspended PlaylistFetcher.fetch call. invokeSuspend stores the resumed
 * result, sets the sign bit of label and calls fetch again with null and this object. It keeps no
 * saved values besides result and label.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util.coroutines.jvm.ContinuationBase;

public final class PlaylistFetchContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final PlaylistFetcher owner;

    public PlaylistFetchContinuation(PlaylistFetcher playlistFetcher, Continuation continuation) {
        super(continuation);
        this.owner = playlistFetcher;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Reports whatever fetch returns, which may be the suspended marker.
        return this.owner.fetch(null, this);
    }
}
