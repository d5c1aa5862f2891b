/*
 * Coroutine body that passes its stored list to the target repository's followedArtistsState
 * through that field's j method, then finishes. create copies the list and repository into a new
 * instance for the given continuation, and invoke builds that copy and runs it at once.
 */
package app.sync;

import java.util.List;

public final class TrackSaveJob extends P7.i_2 implements X7.e_2 {
    public final LibraryRepository target;
    public final List tracks;

    public TrackSaveJob(kotlin.coroutines.Continuation continuation, List list, LibraryRepository libraryRepository) {
        super(2, continuation);
        this.target = libraryRepository;
        this.tracks = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new TrackSaveJob(continuation, this.tracks, this.target);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TrackSaveJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        // The list is stored in the field named tracks but is written to followedArtistsState,
        // unchanged and unchecked.
        this.target.followedArtistsState.j(this.tracks);
        return J7.q_2.a;
    }
}
