/*
 * Coroutine body that, when run, passes its stored list to the target repository's
 * savedAlbumsState through that field's j method and then finishes. create copies the list and
 * repository into a new instance bound to the given continuation, and invoke casts its arguments,
 * builds that copy and runs it at once, so each run works on its own instance.
 */
package app.sync;

import java.util.List;

public final class ArtistsSaveJob extends P7.i_2 implements X7.e_2 {
    public final LibraryRepository target;
    public final List artists;

    /**
     * The continuation comes first here, before the list and repository, so keep this argument
     * order when building the job.
     */
    public ArtistsSaveJob(kotlin.coroutines.Continuation continuation, List list, LibraryRepository libraryRepository) {
        super(2, continuation);
        this.target = libraryRepository;
        this.artists = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ArtistsSaveJob(continuation, this.artists, this.target);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ArtistsSaveJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        this.target.savedAlbumsState.j(this.artists);
        return J7.q_2.a;
    }
}
