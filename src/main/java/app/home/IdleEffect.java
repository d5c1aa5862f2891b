/*
 * Suspend lambda of one argument whose body only rethrows a failed resume result and returns Unit.
 * create builds a fresh instance of arity 1 for the given continuation. invoke runs that
 * instance's body at once, and since the body never suspends, invoke always returns Unit.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class IdleEffect extends SuspendLambda implements Function1<Object, Object> {
    public IdleEffect(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new IdleEffect(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        IdleEffect idleEffect = (IdleEffect) create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        idleEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
