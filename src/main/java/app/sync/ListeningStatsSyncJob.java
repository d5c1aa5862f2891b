/*
 * Coroutine body that hands one ListeningStatsSnapshot to the CloudSyncManager's
 * deviceStateProvider by calling its invoke method, then finishes. create builds a fresh instance
 * holding the same manager and snapshot, and invoke casts its arguments, creates that copy and
 * runs it right away.
 */
package app.sync;

import com.example.spotifyclone.model.ListeningStatsSnapshot;

public final class ListeningStatsSyncJob extends P7.i_2 implements X7.e_2 {
    public final CloudSyncManager repository;
    public final ListeningStatsSnapshot snapshot;

    public ListeningStatsSyncJob(CloudSyncManager manager, ListeningStatsSnapshot listeningStatsSnapshot, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = manager;
        this.snapshot = listeningStatsSnapshot;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ListeningStatsSyncJob(this.repository, this.snapshot, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListeningStatsSyncJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        // The provider is looked up when the job runs and gets the snapshot exactly as stored; a
        // null provider throws NullPointerException.
        this.repository.deviceStateProvider.invoke(this.snapshot);
        return J7.q_2.a;
    }
}
