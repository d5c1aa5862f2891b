/*
 * Coroutine body that passes the list held in a Compose state to MainViewModel.updateTracks with
 * the code 3 when the list is not empty. It differs from the code-6 variant only in that number.
 * invoke makes a fresh instance through create carrying the same state and view model, and runs it
 * once with Unit. The body never suspends.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.viewmodel.MainViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TracksUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainViewModel handler;

    public final MutableState state;

    /**
     * Parameters come in the order state, then view model, matching how create rebuilds the
     * instance.
     */
    public TracksUpdateCoroutine(MutableState mutableState, MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.handler = mainViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new TracksUpdateCoroutine(this.state, this.handler, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TracksUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.state;
        // An empty list sends no update; the list passed to the call is fetched from the state a
        // second time.
        if (!((List) mutableState.getValue()).isEmpty()) {
            this.handler.updateTracks((List) mutableState.getValue(), 3);
        }
        return Unit.INSTANCE;
    }
}
