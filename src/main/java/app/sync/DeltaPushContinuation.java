/*
 * Holds state for a suspended CloudSyncManager.drainHandshakeBuffer call; its public fields are
 * never read here, and only the owning manager is fixed at construction.
 */
package app.sync;

import com.example.spotifyclone.network.DeltaPushFrame;

public final class DeltaPushContinuation extends P7.c_2 {
    public CloudSyncManager repository;
    public String deviceId;
    public Object result;
    public DeltaPushFrame frame;
    public Object suspendResult;
    public int flags;
    public final CloudSyncManager owner;

    public DeltaPushContinuation(CloudSyncManager manager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resumed value goes into suspendResult, and bit 31 is set in flags, so a flags value
        // of 2 becomes -2147483646; repeating the OR changes nothing.
        this.suspendResult = value;
        this.flags |= Integer.MIN_VALUE;
        // Re-enters drainHandshakeBuffer with a null second argument and this object as the
        // continuation.
        return CloudSyncManager.drainHandshakeBuffer(this.owner, null, this);
    }
}
