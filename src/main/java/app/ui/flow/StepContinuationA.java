/*
 * Continuation object that resumes a suspended FlingController.animateScrollBy call. invokeSuspend
 * stores the delivered result in value, sets the sign bit of label, and calls animateScrollBy
 * again with itself and placeholder null or zero arguments.
 */
package app.ui.flow;

import continuations.ContinuationBase;

import kotlin.jvm.functions.Function1;

public final class StepContinuationA extends ContinuationBase {
    public Object value;
    public int label;
    public Function1 flow;
    public final FlingController owner;

    public StepContinuationA(FlingController owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.animateScrollBy(null, 0.0f, null, this);
    }
}
