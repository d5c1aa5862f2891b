/*
 * Coroutine body that removes one track through MainViewModel.removeTrack, passing false as the
 * second argument. create copies the captured view model and track into a fresh instance for each
 * launch, and invoke runs the body straight away.
 */
package app.ui.screens2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.viewmodel.MainViewModel;
import com.example.spotifyclone.model.Track;

public final class TrackRemovalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel $playlistController;
    public final Track $track;

    /**
     * The continuation sits between the view model and the track in this parameter list, and
     * create must pass arguments in the same order.
     */
    public TrackRemovalCoroutine(MainViewModel mainViewModel, Continuation continuation, Track track) {
        super(2, continuation);
        this.$playlistController = mainViewModel;
        this.$track = track;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackRemovalCoroutine(this.$playlistController, continuation, this.$track);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        TrackRemovalCoroutine trackRemovalCoroutine = (TrackRemovalCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so the removal completes before invoke returns Unit, and the
        // invokeSuspend result is discarded.
        trackRemovalCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, before removeTrack is called, so a failure never
        // reaches the view model.
        ResultKt.throwOnFailure(obj);
        this.$playlistController.removeTrack(this.$track, false);
        return Unit.INSTANCE;
    }
}
