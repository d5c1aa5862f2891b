/*
 * Holds the state of a suspended MappingCollector.emit call. invokeSuspend stores the resumed
 * result, sets the sign bit of resumeState and calls emit again with a null value and this object.
 */
package app.viewmodel;

/**
 * StepContinuation — stato di sospensione di MappingCollector.emit.
 */
public final class StepContinuation extends P7.c_2 {

    public final MappingCollector owner;
    public Object rawResult;
    public int resumeState;

    public StepContinuation(MappingCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.rawResult = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
