/*
 * Holds the state of a suspended MainViewModel.refreshCache call, with Z$0 and L$0 to L$2 as saved
 * slots. invokeSuspend stores the resumed result, sets the sign bit of label and calls
 * refreshCache again with null, false and itself.
 */
package app.viewmodel;

import app.util.coroutines.jvm.ContinuationBase;

public final class RepositoryStepContinuation extends ContinuationBase {
    public boolean Z$0;
    public MainViewModel L$0;
    public String L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final MainViewModel owner;

    public RepositoryStepContinuation(MainViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.refreshCache(null, false, this);
    }
}
