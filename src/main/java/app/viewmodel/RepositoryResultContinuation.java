/*
 * Holds the state of a suspended MainViewModel.loadFavorites call. invokeSuspend stores the
 * resumed result, sets the sign bit of label and calls loadFavorites again with null arguments and
 * itself.
 */
package app.viewmodel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util.coroutines.jvm.ContinuationBase;
import app.util.types.Result;

public final class RepositoryResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final MainViewModel repository;

    public RepositoryResultContinuation(MainViewModel mainViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object value = this.repository.loadFavorites(null, null, null, this);
        // The suspended marker is passed through unchanged. Any completed value is wrapped by
        // Result.box before it is returned.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return Result.box(value);
    }
}
