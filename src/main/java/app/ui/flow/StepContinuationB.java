/*
 * Continuation object that resumes a suspended FlingController.scrollByMotion call. It stores the
 * result in value, sets the sign bit of label, and calls scrollByMotion again with itself.
 */
package app.ui.flow;

import continuations.ContinuationBase;

public final class StepContinuationB extends ContinuationBase {
    public Object value;
    public int label;
    public final FlingController owner;

    public StepContinuationB(FlingController owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.scrollByMotion(null, 0.0f, null, this);
    }
}
