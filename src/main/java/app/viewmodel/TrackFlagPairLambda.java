/*
 * Three-argument suspend lambda that pairs a Track with a boolean. invoke copies the first two
 * arguments into a fresh instance bound to the third argument, a continuation, and runs it at
 * once. The result is Pair(track, flag).
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Pair;
import kotlin.Unit;
import com.example.spotifyclone.model.Track;

public final class TrackFlagPairLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Track L$0;
    public boolean Z$0;

    public TrackFlagPairLambda(final int arity, final Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final TrackFlagPairLambda trackFlagPairLambda = new TrackFlagPairLambda(3, (Continuation)o3);
        trackFlagPairLambda.L$0 = (Track) o;
        // Unboxing throws NullPointerException if the flag argument is null. A null track passes
        // through into the Pair.
        trackFlagPairLambda.Z$0 = (Boolean) o2;
        return trackFlagPairLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        return new Pair(this.L$0, Boolean.valueOf(this.Z$0));
    }
}
