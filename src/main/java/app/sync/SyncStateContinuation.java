/*
 * Holds state for a suspended CloudSyncManager.drainSyncRequests call, with a public manager slot
 * and a result slot.
 */
package app.sync;

public final class SyncStateContinuation extends P7.c_2 {
    public CloudSyncManager stateRepository;
    public Object result;
    public int state;
    public final CloudSyncManager repository;

    public SyncStateContinuation(CloudSyncManager manager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Store the resumed value and set bit 31 of state before re-entering drainSyncRequests
        // with only this object.
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.repository.drainSyncRequests(this);
    }
}
