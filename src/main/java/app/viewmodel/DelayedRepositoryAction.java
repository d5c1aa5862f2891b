/*
 * Suspend lambda that calls MainViewModel.markRepositoryUpdated with the timestamp captured at
 * construction and returns Unit. create copies the view model and timestamp into a new instance
 * bound to the given continuation. invoke runs that copy immediately.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DelayedRepositoryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel repository;
    public final long timestamp;

    public DelayedRepositoryAction(MainViewModel mainViewModel, long pTimestamp, final Continuation continuation) {
        super(2, continuation);
        this.repository = mainViewModel;
        this.timestamp = pTimestamp;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((DelayedRepositoryAction)create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DelayedRepositoryAction(repository, timestamp, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed resume value is rethrown here, so markRepositoryUpdated is skipped.
        ResultKt.throwOnFailure(o);
        repository.markRepositoryUpdated(timestamp);
        return Unit.INSTANCE;
    }
}
