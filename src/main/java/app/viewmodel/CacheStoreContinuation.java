/*
 * Holds the state of a suspended UserProfileSync.syncUser call. On resumption it stores the
 * result, sets the sign bit of label and calls syncUser again with null and itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import app.util.coroutines.jvm.ContinuationBase;

public final class CacheStoreContinuation extends ContinuationBase {
    public UserProfileSync L$0;
    public Object result;
    public int label;
    public final UserProfileSync owner;

    public CacheStoreContinuation(UserProfileSync owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.syncUser(null, this);
    }
}
