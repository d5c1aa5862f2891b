/*
 * Continuation object that resumes a suspended FlingController.fling call. It records the result
 * in value, sets the sign bit of label, and calls the static fling again with its owner and
 * itself.
 */
package app.ui.flow;

import continuations.ContinuationBase;

public final class StepContinuationC extends ContinuationBase {
    public Object value;
    public int label;
    public final FlingController owner;

    public StepContinuationC(FlingController owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return FlingController.fling(owner, null, 0.0f, 0.0f, null, this);
    }
}
