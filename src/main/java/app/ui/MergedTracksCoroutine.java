/*
 * Coroutine body that joins the track lists held in two Compose states, drops repeated track ids
 * and sends the result to MainViewModel.updateTracks with the code 2. Both states are read when
 * the body runs. invoke makes a fresh copy through create with the same view model and states and
 * runs it once with Unit. The body never suspends.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.viewmodel.MainViewModel;

import com.example.spotifyclone.model.Track;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MergedTracksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainViewModel handler;

    public final MutableState leftState;

    public final MutableState rightState;

    public MergedTracksCoroutine(MainViewModel mainViewModel, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.handler = mainViewModel;
        this.leftState = mutableState;
        this.rightState = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MergedTracksCoroutine(this.handler, this.leftState, this.rightState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MergedTracksCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.leftState;
        // Each state's list goes through K7.o_2.Z0, the left one with 1 and the right one with 2,
        // and K7.o_2.V0 takes both results. The iteration order of what V0 returns decides which
        // duplicate survives in the loop below.
        Iterable iterablePlus = K7.o_2.V0(K7.o_2.Z0((List) mutableState.getValue(), 1), K7.o_2.Z0((List) this.rightState.getValue(), 2));
        ArrayList arrayList = new ArrayList<>();
        HashSet hashSet = new HashSet();
        // keep only the first track for each id
        for (Object obj2 : iterablePlus) {
            // HashSet.add returns false for an id already seen, so the first track with each id is
            // kept and the order is preserved; ids a, b, a, c yield tracks a, b, c.
            if (hashSet.add(((Track) obj2).getId())) {
                arrayList.add(obj2);
            }
        }
        // An empty merge, for example when both lists are empty, sends no update.
        if (!arrayList.isEmpty()) {
            this.handler.updateTracks(arrayList, 2);
        }
        return Unit.INSTANCE;
    }
}
