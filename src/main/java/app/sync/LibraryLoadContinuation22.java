/*
 * Holds state for a suspended CloudSyncManager.withTokenRefresh call, with public slots for a
 * manager, a two-argument callback and a Serializable payload.
 */
package app.sync;

import java.io.Serializable;

public final class LibraryLoadContinuation22 extends P7.c_2 {
    public CloudSyncManager repository;
    public kotlin.jvm.functions.Function2 callback;
    public Serializable payload;
    public Object result;
    public int state;
    public final CloudSyncManager manager;

    public LibraryLoadContinuation22(CloudSyncManager cloudSyncManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = cloudSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Keeps the resumed value in result and sets bit 31 of state before re-entering
        // withTokenRefresh with a null first argument.
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.manager.withTokenRefresh(null, this);
    }
}
