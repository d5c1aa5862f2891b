/*
 * Coroutine body that passes a stored playlist list to the CloudSyncManager's
 * streamingStateProvider through invoke, then finishes. create copies the manager and list into a
 * new instance for the given continuation, and invoke builds that copy and runs it at once.
 */
package app.sync;

import java.util.List;

public final class PlaylistSyncJob extends P7.i_2 implements X7.e_2 {
    public final CloudSyncManager repository;
    public final List playlists;

    public PlaylistSyncJob(CloudSyncManager manager, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = manager;
        this.playlists = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PlaylistSyncJob(this.repository, this.playlists, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlaylistSyncJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        // The list goes through as stored, and the provider is looked up at run time; a null
        // provider throws NullPointerException.
        this.repository.streamingStateProvider.invoke(this.playlists);
        return J7.q_2.a;
    }
}
