package app.sync;

import java.util.ArrayList;

/**
 * Holds state for a suspended CloudSyncManager.applyPushFrame call, with public slots for a
 * manager, a result and an ArrayList that this class never reads.
 */
public final class RepositoryListContinuation extends P7.c_2 {
    public CloudSyncManager repository;
    public Object result;
    public ArrayList list;
    public Object state;
    public int flags;
    public final CloudSyncManager manager;

    public RepositoryListContinuation(CloudSyncManager cloudSyncManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = cloudSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resumed value goes into state, not result, and flags gets bit 31 set before the
        // static applyPushFrame is re-entered with a null frame.
        this.state = value;
        this.flags |= Integer.MIN_VALUE;
        return CloudSyncManager.applyPushFrame(this.manager, null, this);
    }
}
