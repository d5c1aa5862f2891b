/*
 * Holds the state of a suspended ConstraintChecker.check call. invokeSuspend stores the resumed
 * result, sets the sign bit of label and calls check again with false and this object, then
 * returns check's result. L$0 and Z$0 are the extra saved slots.
 */
package app.viewmodel;

import app.constraints.ConstraintChecker;
import kotlin.coroutines.Continuation;
import app.util.coroutines.jvm.ContinuationBase;

public final class ForcedRefreshContinuation extends ContinuationBase {
    public ConstraintChecker L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ConstraintChecker owner;

    public ForcedRefreshContinuation(ConstraintChecker constraintChecker, Continuation continuation) {
        super(continuation);
        this.owner = constraintChecker;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.check(false, this);
    }
}
