/*
 * Suspend lambda that passes a fixed boolean to a stored callback when run and returns Unit.
 * invoke builds a fresh copy through create, bound to the given continuation, and runs it at once.
 * Every invocation therefore reuses the same callback and flag.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BooleanCallbackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final boolean enabled;

    public BooleanCallbackAction(final Function1 function1, final boolean b, final Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.enabled = b;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((BooleanCallbackAction)create(p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new BooleanCallbackAction(callback, enabled, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure in the resumed value is rethrown here, so the callback is not called in that
        // case.
        ResultKt.throwOnFailure(o);
        callback.invoke(enabled);
        return Unit.INSTANCE;
    }
}
