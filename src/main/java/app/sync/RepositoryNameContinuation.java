package app.sync;

/**
 * Holds state for a suspended CloudSyncManager.runDeltaSync call, with public slots for a manager,
 * a String name and a result.
 */
public final class RepositoryNameContinuation extends P7.c_2 {
    public CloudSyncManager repository;
    public String name;
    public Object result;
    public Object state;
    public int flags;
    public final CloudSyncManager manager;

    public RepositoryNameContinuation(CloudSyncManager cloudSyncManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = cloudSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resumed value is kept in state rather than result; setting bit 31 of flags twice
        // leaves it unchanged.
        this.state = value;
        this.flags |= Integer.MIN_VALUE;
        return CloudSyncManager.runDeltaSync(this.manager, this);
    }
}
